package com.elsanor.assistivetouch.phone.ios.views;

import static org.junit.Assert.assertEquals;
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
    private static EventServer eventServer;
    private Application app;

    /** The app's event log sends to the event server's stand-in on this machine (left running for late sends). */
    @BeforeClass
    public static void startEventServer() throws Exception {
        eventServer = EventServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, eventServer.baseUrl());
    }

    /**
     * Each start of the Application queues its start-up task on the app's one background thread, where it waits up
     * to 5 s for Firebase's instance id (none comes here): wait for it, so the thread is free for the next test;
     * the event store is kept in statics, close it as each test has its own files.
     */
    @After
    public void drainBackgroundThread() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AppExecutors.getInstance().background.execute(done);
        done.get(30, TimeUnit.SECONDS);
        if (EventDB.instance != null) {
            EventDB.instance.close();
            EventDB.instance = null;
        }
        EventRepository.instance = null;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    private void allowService() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new android.content.ComponentName(app, ServiceControl.class).flattenToString());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The codes the screens sent to ServiceControl since the last call, in order. */
    private String sentCodes() {
        StringBuilder codes = new StringBuilder();
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
            codes.append(codes.length() == 0 ? "" : ",").append(sent.getIntExtra("data_id_notification", -1));
        }
        return codes.toString();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tapSwitch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // the switch animates in its onDraw, frame by frame, and takes no touch before it settles
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 12; frame++) {
            view.draw(canvas);
        }
    }

    @Test
    public void switchWithPermissionTurnsTheButtonOnAndOff() {
        allowService();
        MainActivity activity = main();
        assertFalse(activity.switchViews.checked);
        tapSwitch(activity.switchViews);
        assertTrue(prefs().getBoolean("assistive_touch", false));
        assertEquals("19", sentCodes());
        tapSwitch(activity.switchViews);
        assertFalse(prefs().getBoolean("assistive_touch", true));
        assertEquals("19", sentCodes());
    }

    @Test
    public void switchWithoutPermissionAsksForItThroughThePolicyDialog() {
        MainActivity activity = main();
        tapSwitch(activity.switchViews);
        assertFalse(activity.switchViews.checked);
        assertFalse(prefs().getBoolean("assistive_touch", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button accept = dialog.findViewById(R.id.accept_button);
        CheckBox agree = dialog.findViewById(R.id.agree_policy);
        assertFalse(accept.isEnabled());
        agree.setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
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
        assertNull(nextActivity());
    }

    /** Taps a tile (ActionItemView): it acts when the finger is up and its 170 ms press check runs. */
    private static void tapTile(View tile) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The item at the position in the RecyclerView of the dialog showing last, laid out as on a phone. */
    private static View dialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = findRecycler(dialog.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gestureRowsStoreThePickedActionAndShowIt() {
        MainActivity activity = main();
        activity.findViewById(R.id.double_tap).performClick();
        tapTile(dialogItem(2)); // home, the third action of the list
        assertEquals(1, prefs().getInt("double_tap", -1));
        assertEquals(R.string.a_home, prefs().getInt("mode_double_tap", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.a_home),
                ((TextView) activity.doubleTapItem.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void rowsOpenEachSettingsScreen() {
        MainActivity activity = main();
        int[] rows = {R.id.custom_menu, R.id.custom_device, R.id.custom_favorite, R.id.icon_row, R.id.display_row,
                R.id.color_row, R.id.language_row};
        Class<?>[] screens = {ActivityMenu.class, ActivityMenu.class, ActivityMenu.class, ActivityIcon.class,
                ActivityDisplay.class, ActivityColor.class, LanguageSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent opened = nextActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i < 3) {
                assertEquals(rows[i], opened.getIntExtra("data_pkg", 0));
            }
        }
    }

    @Test
    public void withTheInterstitialFlagTheAdShowsBeforeTheScreen() {
        AnalyticsConfig.getInstance().debugEnabled = true;
        AppConfig.getInstance().overrides.put("show_inter_home_screen", true);
        MainActivity activity = main();
        // no ad loaded: the screen opens at once
        activity.findViewById(R.id.icon_row).performClick();
        assertEquals(ActivityIcon.class.getName(), nextActivity().getComponent().getClassName());
        InterstitialAd.setTestFill(new AdValue(1, "USD", 1000));
        try {
            InterstitialManager.getInstance().getLoadInterstitial().load();
            idle(1);
            activity.findViewById(R.id.display_row).performClick();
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
        idle(1); // the dialog's show listener runs on the looper
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertTrue(prefs().getBoolean("had_rate", false));
        feedback.findViewById(R.id.cancel_button).performClick();
        assertFalse(feedback.isShowing());
        // once shown, back goes back as usual: no dialog again
        activity.onBackPressed();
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
        activity.clickTimestamps[0] = 0; // these rows take one tap a second
        activity.findViewById(R.id.rating).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.clickTimestamps[0] = 0;
        activity.findViewById(R.id.download).performClick();
        assertTrue(nextActivity().getData().toString().contains("developer?id="));
    }

    @Test
    public void intentsFromTheServiceAskForWhatItLacks() {
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("request_device_admin", true)).setup();
        Intent admin = nextActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(new ComponentName(app, MyAdminReceiver.class),
                admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        MainActivity bluetooth = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("request_permission", "request_bluetooth")).setup().get();
        assertEquals(MainActivity.bluetoothPermissions.length,
                shadowOf(bluetooth).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(MainActivity.bluetoothPermissions[0],
                shadowOf(bluetooth).getLastRequestedPermission().requestedPermissions[0]);

        MainActivity download = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("download_control", true)).setup().get();
        assertTrue(download.dialog.isShowing());
        download.dialog.findViewById(R.id.download_button).performClick();
        assertTrue(nextActivity().getData().toString().contains("id="));
        download.dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(download.dialog.isShowing());
    }
}
