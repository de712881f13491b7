/*
 * Drives the app's main activity and its settings activities under Robolectric with the real
 * Application, the way a user would: it simulates taps, slider releases and dialog clicks. After
 * each action it checks three things: what the screen stored in the "sharedpreferences" file,
 * which activities it started, and which int codes it sent to ServiceControl as started-service
 * intents. A local event server starts once for the whole class, and its address goes into a
 * system property before any activity is built. After each test the shared background executor is
 * drained and the static event store is closed and cleared. Helpers such as tapSwitch, tapTile,
 * dialogItem and layOut exist because these views act only after animation frames, delayed press
 * checks or a real measure and layout pass.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import com.elsanor.assistivetouch.phone.ios.FindView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.ImageView;

import app.assistive.Prefs;
import app.assistive.UiUtils;
import app.assistive.ui.ActionEditorBar;
import app.assistive.ui.AppItemView;
import app.model.AssistiveItem;
import app.model.ColorInfo;
import app.assistive.ui.ColorPickerView;
import app.assistive.ui.DisplaySettingsView;
import app.assistive.ui.IconGridLayout;
import app.assistive.ui.ShortcutEditorView;
import app.assistive.ui.SliderView;
import app.ui.ColorAdapter;
import app.ui.EmojiAdapter;
import app.ui.TypeAdapter;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;
import data.DefaultLists;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import analytics.AnalyticsConfig;
import api.ApiClient;
import eventserver.EventServer;
import executor.AppExecutors;
import app.eventdb.EventRepository;
import com.quaravex.eventlog.lib.database.EventDB;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;

import com.elsanor.assistivetouch.phone.ios.receiver.MyAdminReceiver;
import com.elsanor.assistivetouch.phone.ios.start_page.LanguageSettingActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The main screen and the settings screens, run as a user does under the real Application. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Static so one server serves every test in the class; nothing here ever stops it.
     */
    private static EventServer eventServer;
    private Application app;

    /** The app's event log sends to the event server's stand-in on this machine (left running for late sends). */
    @BeforeClass
    public static void startEventServer() throws Exception {
        eventServer = EventServer.start(0);
        // Set once, before any test builds an activity, so every Application start in the class
        // sees the same server address under ApiClient's property name.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, eventServer.baseUrl());
    }

    /**
     * Each start of the Application queues its start-up task on the app's one background thread, where it waits up
     * to 5 s for Firebase's instance id (none comes here): wait for it, so the thread is free for the next test;
     * the event store is kept in statics, close it as each test has its own files.
     */
    @After
    public void drainBackgroundThread() throws Exception {
        // A no-op task queued behind whatever the Application already queued; because the executor
        // runs one task at a time, its completion means the earlier tasks have finished.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AppExecutors.getInstance().background.execute(done);
        // The 30 s bound makes a stuck start-up task fail this test instead of hanging the whole
        // run.
        done.get(30, TimeUnit.SECONDS);
        // The check guards against a test that never opened the store, which leaves the static
        // null.
        if (EventDB.instance != null) {
            EventDB.instance.close();
            EventDB.instance = null;
        }
        // Cleared as well, so the next test builds a fresh repository rather than keeping one that
        // points at the closed EventDB.
        EventRepository.instance = null;
    }

    @Before
    public void setUp() {
        // Robolectric builds a new Application for each test, so preferences, settings and
        // started-intent queues begin empty every time.
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        // The screens write to this same preferences file on the same Application, so their writes
        // can be read back here at once.
        return app.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    private void allowService() {
        // Lists ServiceControl as an enabled accessibility service in secure settings, which the
        // main screen treats as having permission; without this, a tap on the switch opens the
        // policy dialog instead. The value is the component's flattened name, as the setting
        // stores it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new android.content.ComponentName(app, ServiceControl.class).flattenToString());
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every posted or delayed task that falls
        // due within those seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private MainActivity main() {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views exist and their listeners are attached before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The codes the screens sent to ServiceControl since the last call, in order. */
    private String sentCodes() {
        StringBuilder codes = new StringBuilder();
        // Drains the shadow's queue of started services, so each call reports only what was sent
        // since the last call: two sends of 22 give "22,22", and no sends give "".
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            // Any started service other than ServiceControl fails the assertion here.
            assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
            // A value of -1 shows up in the string when an intent lacks the "data_id_notification"
            // extra.
            codes.append(codes.length() == 0 ? "" : ",").append(sent.getIntExtra("data_id_notification", -1));
        }
        return codes.toString();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tapSwitch(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share a down time and arrive 50 ms apart at (10, 10), which reads as a tap
        // inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // the switch animates in its onDraw, frame by frame, and takes no touch before it settles
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888));
        // Twelve draws on a 200 x 200 offscreen bitmap step the animation until it settles, so the
        // next tapSwitch call is not ignored.
        for (int frame = 0; frame < 12; frame++) {
            view.draw(canvas);
        }
    }

    @Test
    public void switchWithPermissionTurnsTheButtonOnAndOff() {
        allowService();
        MainActivity activity = main();
        // Fresh preferences mean the switch starts off.
        assertFalse(activity.switchViews.checked);
        tapSwitch(activity.switchViews);
        assertTrue(prefs().getBoolean("assistive_touch", false));
        // Draining the codes here leaves the second check to see only what turning the switch off
        // sent; both directions send the same code, so only the preference shows which state was
        // reached.
        assertEquals("19", sentCodes());
        tapSwitch(activity.switchViews);
        assertFalse(prefs().getBoolean("assistive_touch", true));
        assertEquals("19", sentCodes());
    }

    @Test
    public void switchWithoutPermissionAsksForItThroughThePolicyDialog() {
        // allowService is not called, so the service counts as not enabled.
        MainActivity activity = main();
        tapSwitch(activity.switchViews);
        // Neither the switch nor the preference changes: without permission, the tap starts the
        // permission flow instead of toggling.
        assertFalse(activity.switchViews.checked);
        assertFalse(prefs().getBoolean("assistive_touch", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button accept = dialog.findViewById(R.id.accept_button);
        CheckBox agree = dialog.findViewById(R.id.agree_policy);
        // Accept stays disabled until the agreement checkbox is ticked, and ticking it enables the
        // button at once.
        assertFalse(accept.isEnabled());
        agree.setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        // The settings intent carries the service's flattened component name in the fragment-args
        // extra, built the same way as in allowService.
        assertEquals(new android.content.ComponentName(app, ServiceControl.class).flattenToString(),
                settings.getStringExtra(":settings:fragment_args_key"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelInThePolicyDialogLeavesTheSwitchOff() {
        MainActivity activity = main();
        tapSwitch(activity.switchViews);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.switchViews.checked);
        // A null here shows that cancel started no activity, unlike accept.
        assertNull(nextActivity());
    }

    /** Taps a tile (ActionItemView): it acts when the finger is up and its 170 ms press check runs. */
    private static void tapTile(View tile) {
        long now = SystemClock.uptimeMillis();
        // Touch at (5, 5) inside the tile; the 200 ms idle that follows passes the 170 ms check so
        // the tap takes effect before the helper returns.
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The item at the position in the RecyclerView of the dialog showing last, laid out as on a phone. */
    private static View dialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Always the dialog shown last; the assertion catches one that was dismissed or never
        // shown.
        assertTrue(dialog.isShowing());
        RecyclerView list = FindView.in(dialog.getWindow().getDecorView(), RecyclerView.class);
        // Dialog windows are not laid out here, so the list is measured at exactly 1000 wide and
        // at most 3000 tall. Without this pass it has no children and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // Works only for positions whose items fit within the measured height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gestureRowsStoreThePickedActionAndShowIt() {
        MainActivity activity = main();
        activity.findViewById(R.id.double_tap).performClick();
        tapTile(dialogItem(2)); // home, the third action of the list
        // Picking list position 2 stores 1 under "double_tap" and the string resource
        // R.string.a_home under "mode_double_tap", so the stored number is not the list position.
        assertEquals(1, prefs().getInt("double_tap", -1));
        assertEquals(R.string.a_home, prefs().getInt("mode_double_tap", 0));
        // Picking an action closes the dialog, and the row's description then shows the action's
        // name.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.a_home),
                ((TextView) activity.doubleTapItem.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void rowsOpenEachSettingsScreen() {
        MainActivity activity = main();
        // rows and screens are parallel arrays: index i pairs a row with the activity it must
        // open.
        int[] rows = {R.id.custom_menu, R.id.custom_device, R.id.custom_favorite, R.id.icon_row, R.id.display_row,
                R.id.color_row, R.id.language_row};
        Class<?>[] screens = {ActivityMenu.class, ActivityMenu.class, ActivityMenu.class, ActivityIcon.class,
                ActivityDisplay.class, ActivityColor.class, LanguageSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent opened = nextActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The first three rows all open ActivityMenu and differ only in "data_pkg", which
            // carries the tapped row's own view id.
            if (i < 3) {
                assertEquals(rows[i], opened.getIntExtra("data_pkg", 0));
            }
        }
    }

    @Test
    public void withTheInterstitialFlagTheAdShowsBeforeTheScreen() {
        // The debug flag and the override together turn on the interstitial path. Both live in
        // singletons, so the finally block puts them back, or later tests in the same process
        // would see ads.
        AnalyticsConfig.getInstance().debugEnabled = true;
        AppConfig.getInstance().overrides.put("show_inter_home_screen", true);
        MainActivity activity = main();
        // no ad loaded: the screen opens at once
        activity.findViewById(R.id.icon_row).performClick();
        // No ad has been loaded yet, so the screen opens without waiting.
        assertEquals(ActivityIcon.class.getName(), nextActivity().getComponent().getClassName());
        // The test fill lets the interstitial load succeed here.
        InterstitialAd.setTestFill(new AdValue(1, "USD", 1000));
        try {
            InterstitialManager.getInstance().getLoadInterstitial().load();
            // One second on the looper lets the load finish before the next click.
            idle(1);
            activity.findViewById(R.id.display_row).performClick();
            // With an ad ready, the click shows the ad first and no screen has started yet; one
            // more second later, ActivityDisplay starts.
            assertNull(nextActivity());
            idle(1);
            assertEquals(ActivityDisplay.class.getName(), nextActivity().getComponent().getClassName());
        } finally {
            InterstitialAd.setTestFill(null);
            AppConfig.getInstance().overrides.remove("show_inter_home_screen");
            AnalyticsConfig.getInstance().debugEnabled = false;
        }
    }

    @Test
    public void backShowsTheFeedbackDialogOnce() {
        MainActivity activity = main();
        activity.onBackPressed();
        // After back, "had_rate" is already true; that flag is what keeps the later back press
        // from showing the dialog again.
        idle(1); // the dialog's show listener runs on the looper
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertTrue(prefs().getBoolean("had_rate", false));
        feedback.findViewById(R.id.cancel_button).performClick();
        assertFalse(feedback.isShowing());
        // once shown, back goes back as usual: no dialog again
        activity.onBackPressed();
        // assertSame proves no new dialog was created by the second back press.
        assertSame(feedback, ShadowDialog.getLatestDialog());
        assertFalse(feedback.isShowing());
    }

    @Test
    public void feedbackStarsChooseMailOrStorePage() {
        MainActivity activity = main();
        activity.showFeedbackDialog();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((RatingBar) feedback.findViewById(R.id.content)).setRating(3);
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("mailto", nextActivity().getData().getScheme());
        assertFalse(feedback.isShowing());
        // The dialog closes after each button press, so a fresh one is opened for the second
        // rating.
        activity.showFeedbackDialog();
        feedback = ShadowDialog.getLatestDialog();
        ((RatingBar) feedback.findViewById(R.id.content)).setRating(5);
        feedback.findViewById(R.id.feedback_button).performClick();
        assertTrue(nextActivity().getData().toString().contains("details?id="));
    }

    @Test
    public void policyRatingAndMoreAppsEntries() {
        MainActivity activity = main();
        activity.findViewById(R.id.policy).performClick();
        assertEquals("https", nextActivity().getData().getScheme());
        // Zeroing the stored time makes the last click look long past, so this row's click is not
        // swallowed by the guard after the policy click.
        activity.clickTimestamps[0] = 0; // these rows take one tap a second
        activity.findViewById(R.id.rating).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Reset again because the rating click just set the timestamp.
        activity.clickTimestamps[0] = 0;
        activity.findViewById(R.id.download).performClick();
        assertTrue(nextActivity().getData().toString().contains("developer?id="));
    }

    @Test
    public void intentsFromTheServiceAskForWhatItLacks() {
        // Each extra gets its own freshly built MainActivity, since setup runs onCreate, which
        // acts on the start intent.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("request_device_admin", true)).setup();
        Intent admin = nextActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(new ComponentName(app, MyAdminReceiver.class),
                admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        MainActivity bluetooth = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("request_permission", "request_bluetooth")).setup().get();
        // The requested permissions must match MainActivity.bluetoothPermissions in count and
        // first entry.
        assertEquals(MainActivity.bluetoothPermissions.length,
                shadowOf(bluetooth).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(MainActivity.bluetoothPermissions[0],
                shadowOf(bluetooth).getLastRequestedPermission().requestedPermissions[0]);

        MainActivity download = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("download_control", true)).setup().get();
        // The download dialog is already showing right after setup, before any user action.
        assertTrue(download.dialog.isShowing());
        download.dialog.findViewById(R.id.download_button).performClick();
        assertTrue(nextActivity().getData().toString().contains("id="));
        // The same dialog is still reachable through the field after the download click, so cancel
        // can close it.
        download.dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(download.dialog.isShowing());
    }

    /** Lays the screen out as on a 1080 x 2340 phone, so its lists hold their items. */
    private static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measured exactly at 1080 x 2340 and then laid out; without this pass the lists have no
        // children and their view holders are null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return root;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first, pre-order search that returns the first view of the type, including the
        // root itself, or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ActivityController<ActivityMenu> editor(int grid) {
        // The grid id travels in "data_pkg", just as the main screen's rows send it.
        return Robolectric.buildActivity(ActivityMenu.class, new Intent(app, ActivityMenu.class).putExtra("data_pkg", grid)).setup();
    }

    @Test
    public void deviceGridEditorAddsRemovesPicksAndSavesOnLeaving() {
        ActivityController<ActivityMenu> controller = editor(R.id.custom_device);
        // The grid starts from the stored device list, checked on the next line.
        ShortcutEditorView editor = controller.get().menuView;
        IconGridLayout grid = editor.iconGrid;
        assertEquals(Prefs.getDeviceAssistiveList(app), grid.getArrMode());
        ActionEditorBar bar = find(editor, ActionEditorBar.class);
        // The bar's child 0 removes a tile and child 2 adds one.
        View remove = bar.getChildAt(0);
        View add = bar.getChildAt(2);
        // The grid grows to 8; the next add shows the max_item toast and leaves 8 tiles.
        while (grid.items.size() < 8) {
            add.performClick();
        }
        add.performClick();
        assertEquals(app.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());
        assertEquals(8, grid.items.size());
        // The grid shrinks to 3; the next remove shows min_item followed by " 3" and leaves 3
        // tiles.
        while (grid.items.size() > 3) {
            remove.performClick();
            idle(1); // the tile fades out, then goes
        }
        remove.performClick();
        assertEquals(app.getString(R.string.min_item) + " 3", ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid.items.size());

        // Tapping tile 0 opens the TypeAdapter dialog; the loop below finds the list position of
        // tile 1's type.
        tapTile(grid.items.get(0));
        int taken = grid.items.get(1).getType();
        RecyclerView list = FindView.in(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        int takenAt = 0;
        while (((TypeAdapter) list.getAdapter()).types.get(takenAt).getId() != taken) {
            takenAt++;
        }
        tapTile(dialogItem(takenAt));
        // Picking a type another tile already holds shows already_exist and changes nothing: tile
        // 1 keeps its type.
        assertEquals(app.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(taken, grid.items.get(1).getType());
        tapTile(grid.items.get(0));
        // Type 0 at position 0 is allowed on more than one tile, so tile 0 takes it.
        tapTile(dialogItem(0)); // "none" may stand twice
        assertEquals(0, grid.items.get(0).getType());

        // The grid is saved only when the screen pauses and stops; it is stored as Gson JSON under
        // "arr_device_assistive", and code 24 is sent.
        controller.pause().stop();
        assertEquals(new Gson().toJson(grid.getArrMode()), prefs().getString("arr_device_assistive", null));
        assertEquals("24", sentCodes());
    }

    @Test
    public void homeGridEditorResetsToTheDefaults() {
        ActivityController<ActivityMenu> controller = editor(R.id.custom_menu);
        IconGridLayout grid = controller.get().menuView.iconGrid;
        // Clicks the add control before looking for the reset text among the window's touchables.
        find(controller.get().menuView, ActionEditorBar.class).getChildAt(2).performClick();
        View reset = null;
        for (View view : controller.get().getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && app.getString(R.string.reset).equals(((TextView) view).getText().toString())) {
                reset = view;
            }
        }
        // The last touchable TextView with the reset text wins; if none matched, reset is null and
        // this click throws, which fails the test.
        reset.performClick();
        // Reset restores DefaultLists.defaultHomeItems(), and leaving the screen stores that list
        // as JSON under "arr_home_assistive" and sends 23.
        assertEquals(DefaultLists.defaultHomeItems(), grid.getArrMode());
        controller.pause().stop();
        assertEquals(new Gson().toJson(DefaultLists.defaultHomeItems()), prefs().getString("arr_home_assistive", null));
        assertEquals("23", sentCodes());
    }

    @Test
    public void favouritesEditorSavesItsAppsOnLeaving() {
        ActivityController<ActivityMenu> controller = editor(R.id.custom_favorite);
        IconGridLayout grid = controller.get().menuView.iconGrid;
        // One tile is shown for each stored favourite.
        assertEquals(Prefs.getFavAssistiveList(app).size(), grid.items.size());
        controller.pause().stop();
        // Favourites are stored from getArrFav, not getArrMode, under "arr_fav_assistive", and
        // code 25 is sent.
        assertEquals(new Gson().toJson(grid.getArrFav()), prefs().getString("arr_fav_assistive", null));
        assertEquals("25", sentCodes());
    }

    @Test
    public void favouritesEditorPutsThePickedAppOnTheTappedTile() throws Exception {
        ActivityInfo notes = new ActivityInfo();
        notes.packageName = "com.example.notes";
        notes.name = "com.example.notes.MainActivity";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        UserHandle user = android.os.Process.myUserHandle();
        // ReflectionHelpers reaches a constructor that is not public, to build a launcher entry
        // for a made-up notes app.
        LauncherActivityInfo launchable = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(notes, null, user)));
        // Registered with the LauncherApps shadow, so the app list the dialog loads contains this
        // one entry.
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(user, launchable);
        // The expected label is read back from the entry itself, so the assertions do not depend
        // on how the label is worked out.
        String label = launchable.getLabel().toString();
        ActivityController<ActivityMenu> controller = editor(R.id.custom_favorite);
        IconGridLayout grid = controller.get().menuView.iconGrid;
        tapTile(grid.items.get(1));
        // the apps load on a thread of their own, then the dialog shows them
        for (int waited = 0; FindView.in(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) == null
                && waited < 500; waited++) {
            Thread.sleep(10);
            // Polls at most 500 times, 10 ms apart (about 5 s), running the main looper each time
            // so the result the background thread posts gets shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The registered app is the only one, so it sits at position 0.
        View tile = dialogItem(0);
        assertEquals(label, ((AppItemView) tile).labelView.getText().toString());
        tile.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(label, grid.items.get(1).label.getText().toString());
        controller.pause().stop();
        // Element 1 of the stored array matches the tapped tile 1, and it keeps the app's package
        // and activity names.
        AssistiveItem saved = new Gson().fromJson(prefs().getString("arr_fav_assistive", null), AssistiveItem[].class)[1];
        assertEquals(notes.packageName, saved.getPackageName());
        assertEquals(notes.name, saved.getClassName());
        assertEquals("25", sentCodes());
    }

    @Test
    public void iconScreenPicksABundledIconAndResets() throws Exception {
        ActivityIcon activity = Robolectric.buildActivity(ActivityIcon.class).setup().get();
        RecyclerView icons = FindView.in(layOut(activity), RecyclerView.class);
        // the square and round button previews are drawn on a thread of their own
        EmojiAdapter adapter = (EmojiAdapter) icons.getAdapter();
        // Only the field is polled and the looper is not run, since the previews are assigned from
        // the other thread; the wait is capped at about 5 s.
        for (int waited = 0; adapter.circleBitmap == null && waited < 500; waited++) {
            Thread.sleep(10);
        }
        assertNotNull(adapter.squareBitmap);
        assertNotNull(adapter.circleBitmap);
        // Tapping the first bundled icon stores its asset path as the custom icon and sends 21.
        icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_emoji).performClick();
        String first = ((EmojiAdapter) icons.getAdapter()).emojiPaths.get(0);
        assertTrue(first.startsWith("file:///android_asset/icons/"));
        assertEquals(first, Prefs.getCustomAssistive(activity));
        assertEquals("21", sentCodes());
        // Laid out again so the view holders show the new selection: the chosen item gets a
        // background and the next has none.
        layOut(activity);
        assertNotNull(icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).getBackground());
        assertNull(icons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootView).getBackground());
        // The view with id 999 clears the custom icon to "" and sends 21 again.
        activity.findViewById(999).performClick();
        assertEquals("", Prefs.getCustomAssistive(activity));
        assertEquals("21", sentCodes());
    }

    @Test
    public void iconScreenCropsAGalleryImageInto256Pixels() throws Exception {
        ActivityIcon activity = Robolectric.buildActivity(ActivityIcon.class).setup().get();
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && activity.getString(R.string.gallery).equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        // The gallery control starts a chooser for a result rather than a plain activity.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        File image = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 800 x 500 PNG in the cache stands in for the picked photo; after cropping it must
            // come out 256 x 256.
            Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The cropper runs for real on the intent ActivityIcon built; it has already set RESULT_OK
        // when setup returns, and its result is then handed back.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        String icon = Prefs.getCustomAssistive(activity);
        // The saved icon is a file inside the app's icon directory, not the source image.
        assertTrue(icon.startsWith(UiUtils.getIconAssistDir(activity)));
        Bitmap cropped = BitmapFactory.decodeFile(icon);
        assertEquals(256, cropped.getWidth());
        assertEquals(256, cropped.getHeight());
        assertEquals("21", sentCodes());
    }

    @Test
    public void displayScreenSavesSizeAndOpacityOnReleaseAndTheButtonColour() {
        ActivityDisplay activity = Robolectric.buildActivity(ActivityDisplay.class).setup().get();
        View root = layOut(activity);
        DisplaySettingsView settings = find(root, DisplaySettingsView.class);
        // The size slider is found by the id 123 and the opacity slider by 124.
        SliderView size = root.findViewById(123);
        long now = SystemClock.uptimeMillis();
        // Releasing at x = width is the slider's far end, so the largest size is stored at once on
        // ACTION_UP, with no move events.
        size.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, size.getWidth(), 5, 0));
        // The multiply comes before the integer division: with a 1000 px wide screen, 13 * 1000 /
        // 100 = 130 is added to minSize.
        int biggest = settings.minSize + 13 * activity.getResources().getDisplayMetrics().widthPixels / 100;
        assertEquals(biggest, prefs().getInt("assistive_size", 0));
        assertEquals(biggest, settings.preview.getLayoutParams().width);
        SliderView opacity = root.findViewById(124);
        // Releasing at x = 0 gives the lowest opacity, 0.2, both stored and applied to the
        // preview.
        opacity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 5, 0));
        assertEquals(0.2f, prefs().getFloat("assistive_alpha", 0), 0.001f);
        assertEquals(0.2f, settings.preview.getAlpha(), 0.001f);
        // Each slider release sends one 22, hence two of them.
        assertEquals("22,22", sentCodes());
        RecyclerView colours = FindView.in(settings, RecyclerView.class);
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_color).performClick();
        // The colour at position 1 is stored as its Gson JSON under "assistive_color" and sends
        // 21.
        assertEquals(new Gson().toJson(((ColorAdapter) colours.getAdapter()).colors.get(1)),
                prefs().getString("assistive_color", null));
        assertEquals("21", sentCodes());
    }

    @Test
    public void panelColourScreenPaintsThePreviewAndSavesIt() {
        ActivityColor activity = Robolectric.buildActivity(ActivityColor.class).setup().get();
        View root = layOut(activity);
        ColorPickerView picker = find(root, ColorPickerView.class);
        RecyclerView colours = FindView.in(picker, RecyclerView.class);
        ColorInfo chosen = ((ColorAdapter) colours.getAdapter()).colors.get(2);
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_color).performClick();
        // The preview's GradientDrawable takes the chosen colour's array, the choice is stored
        // under "assistive_color_home", and 20 is sent.
        assertArrayEquals(chosen.getColors(), ((GradientDrawable) picker.preview.getBackground()).getColors());
        assertEquals(new Gson().toJson(chosen), prefs().getString("assistive_color_home", null));
        assertEquals("20", sentCodes());
    }

    @Test
    public void guideShowsItsImageAndClosesOnATapOrAfterFourSeconds() {
        GuildActivity tapped = Robolectric.buildActivity(GuildActivity.class,
                new Intent(app, GuildActivity.class).putExtra("init_param", 3)).setup().get();
        // init_param selects the image: 3 gives the Xiaomi guide and 1 the app-usage guide.
        assertEquals(R.drawable.preview_over_xiaomi_guild,
                shadowOf(((ImageView) tapped.findViewById(R.id.center_image)).getDrawable()).getCreatedFromResId());
        // A tap on the root closes the guide at once.
        tapped.findViewById(R.id.rootView).performClick();
        assertTrue(tapped.isFinishing());
        GuildActivity waited = Robolectric.buildActivity(GuildActivity.class,
                new Intent(app, GuildActivity.class).putExtra("init_param", 1)).setup().get();
        assertEquals(R.drawable.preview_appusage_guild,
                shadowOf(((ImageView) waited.findViewById(R.id.center_image)).getDrawable()).getCreatedFromResId());
        // Still open at 3.9 s but finishing by 4.9 s, so the self-closing timer falls between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(waited.isFinishing());
        idle(1);
        assertTrue(waited.isFinishing());
    }
}
