/*
 * Each test writes its settings to the "sharedpreferences" file, starts ServiceControl through
 * Robolectric and calls onServiceConnected itself, then reads the service's OverlayController
 * fields directly: the menu view, its layout params, the panel and the window manager. Which
 * windows are attached is read back from Robolectric's record of views added to that window
 * manager. Later setting changes are pushed with send() codes, touches are built as MotionEvents
 * with chosen timestamps, and idle() moves the paused main looper so delayed work such as docking
 * and fading runs.
 */
package com.elsanor.assistivetouch.phone.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.start_page.SplashActivity;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.assistive.ui.ActionItemView;
import app.ui.OverlayController;
import overlay.MenuView;
import panel.ActionTarget;

/** The floating button and its panel, with the test doing the system's part for the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the tests rely on the service reading this same file, and
     * Robolectric starts each test with an empty one.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("sharedpreferences", 0);

    /**
     * The bitmap wait is in real time, not looper time, up to 250 × 20 ms = 5 s; if the bitmap
     * never appears the loop just ends and later checks fail. idle(0) then runs the main-thread
     * messages already due.
     */
    private ServiceControl connect() throws InterruptedException {
        ServiceControl service = Robolectric.setupService(ServiceControl.class);
        service.onServiceConnected();
        MenuView menu = service.assistiveController.menuView;
        for (int i = 0; i < 250 && menu.bitmap == null; i++) Thread.sleep(20);
        idle(0);
        return service;
    }

    /**
     * idle(0) runs only what is already due, without moving the clock.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The shadow lists the views added to this window manager and not yet removed, so contains()
     * tells whether a window is attached.
     */
    private static List<View> windows(ServiceControl service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.assistiveController.windowManager);
        return wm.getViews();
    }

    /**
     * The code travels in the "data_id_notification" extra; the tests send 22 after a size change,
     * 19 after switching the button off, and 23, 24 and 25 to reload the home, device and
     * favourites grids.
     */
    private static void send(ServiceControl service, int code) {
        service.onStartCommand(new Intent(service, ServiceControl.class).putExtra("data_id_notification", code), 0, 1);
    }

    /** Events 250 ms apart: the finger rests before it lifts, so a drag ends in a release, not a fling. */
    private static void touch(View view, float... xys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xys.length; i += 2) {
            // Values are x,y pairs: the first pair is DOWN, the last is UP and any between are
            // MOVE; a single pair sends only DOWN, since its index matches the DOWN case first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xys.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Pair k gets event time down + k × 250 ms, because i steps by 2 and is multiplied by
            // 125; the times are only stamped on the events, and the looper clock does not move.
            MotionEvent event = MotionEvent.obtain(down, down + i * 125L, action, xys[i], xys[i + 1], 0);
            view.dispatchTouchEvent(event);
            // Recycled right after dispatch, so no handler may keep the event.
            event.recycle();
        }
    }

    private static ActionItemView tile(ActionTarget pad, int type) {
        // Returns the first item with that action type; a missing type fails the test and names
        // the number.
        for (ActionItemView item : pad.items) if (item.getType() == type) return item;
        throw new AssertionError("no tile " + type);
    }

    private static void tap(ActionItemView tile) {
        // DOWN and UP at (5, 5) inside the tile, 250 ms apart, then 200 ms of looper time for the
        // click to run.
        touch(tile, 5, 5, 5, 5);
        idle(200);
    }

    @Test
    public void buttonShowsWhenOnAtItsPlaceAndHidesOn19() throws Exception {
        // y_assistive 50 is read as a percentage of the height the button leaves free: 50 ×
        // (screen.y − 120) / 100, which equals the (screen.y − 120) / 2 expected below.
        prefs.edit().putBoolean("assistive_touch", true).putInt("assistive_size", 120)
                .putFloat("assistive_alpha", 0.7f).putInt("x_assistive", 0).putInt("y_assistive", 50).commit();
        ServiceControl service = connect();
        MenuView menu = service.assistiveController.menuView;
        assertTrue(windows(service).contains(menu));
        // The test keeps this reference and expects the size change from code 22 to land in the
        // same object.
        WindowManager.LayoutParams params = menu.params;
        // An accessibility overlay is the window type an accessibility service can add without the
        // overlay permission.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);
        assertEquals(120, params.width);
        assertEquals(0.7f, menu.getAlpha(), 0.01f);
        assertEquals(120, menu.bitmap.getWidth());
        Point screen = new Point();
        service.assistiveController.windowManager.getDefaultDisplay().getRealSize(screen);
        assertEquals(0, params.x);
        assertEquals((screen.y - 120) / 2, params.y);

        prefs.edit().putInt("assistive_size", 150).commit();
        send(service, 22);
        assertEquals(150, params.width);

        prefs.edit().putBoolean("assistive_touch", false).commit();
        // Code 19, with the switch off, removes the window and clears menuAttached.
        send(service, 19);
        assertFalse(windows(service).contains(menu));
        assertFalse(service.assistiveController.menuAttached);
    }

    @Test
    public void dragAndReleaseDocksToTheNearerSideAndSavesThePlace() throws Exception {
        // x_assistive 100 with y 0 starts the button at the right edge, which is why the drag
        // begins 10 px inside that edge.
        prefs.edit().putBoolean("assistive_touch", true).putInt("x_assistive", 100).putInt("y_assistive", 0).commit();
        ServiceControl service = connect();
        MenuView menu = service.assistiveController.menuView;
        Point screen = new Point();
        service.assistiveController.windowManager.getDefaultDisplay().getRealSize(screen);
        // from the right edge, a drag to just left of the middle and down to the middle of the screen
        touch(menu, screen.x - 10, 10, screen.x - 60, 60, screen.x / 2f - 40, screen.y / 2f, screen.x / 2f - 40, screen.y / 2f);
        // While dragging, the button is centred on the finger: its y is the finger's y minus half
        // its size.
        assertEquals(screen.y / 2 - menu.size / 2, menu.params.y);
        // Right after release the button is at 0.9 opacity; after docking and another 2.5 s it
        // fades to 0.4.
        assertEquals(0.9f, menu.getAlpha(), 0.01f);
        idle(1000);
        // The finger lifts left of the middle, so the button docks at the left edge, x 0, and
        // x_assistive is saved as 0.
        assertEquals(0, menu.params.x);
        assertEquals(0, prefs.getInt("x_assistive", -1));
        int savedY = prefs.getInt("y_assistive", -1);
        // y is saved as an integer percentage of screen.y − size: on a screen 800 px tall with
        // size 120, y 340 is saved as 340 × 100 / 680 = 50.
        assertEquals(menu.params.y * 100 / (screen.y - menu.size), savedY);
        idle(2500);
        assertEquals(0.4f, menu.getAlpha(), 0.01f);

        ServiceControl restarted = connect();
        assertEquals(0, restarted.assistiveController.menuView.params.x);
        // A second connect() turns the percentage back into pixels, 50 × 680 / 100 = 340; the
        // expected value uses the same integer arithmetic, so rounding cannot break the check.
        assertEquals(savedY * (screen.y - menu.size) / 100, restarted.assistiveController.menuView.params.y);
    }

    @Test
    public void tapOpensThePanelAndATouchOutsideClosesIt() throws Exception {
        prefs.edit().putBoolean("assistive_touch", true).commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        // A short tap, DOWN and UP 250 ms apart, opens the panel as a window of its own.
        touch(controller.menuView, 10, 10, 10, 10);
        idle(500);
        assertTrue(controller.overlayAttached);
        assertTrue(windows(service).contains(controller.panelView));

        // A touch at (1, 1) of the panel window counts as outside its content and closes the
        // panel.
        touch(controller.panelView, 1, 1, 1, 1);
        idle(500);
        assertFalse(controller.overlayAttached);
        assertFalse(windows(service).contains(controller.panelView));

        // The panel can be opened again on the same controller after it was closed.
        touch(controller.menuView, 10, 10, 10, 10);
        idle(500);
        assertTrue(windows(service).contains(controller.panelView));
    }

    @Test
    public void longPressRunsItsBoundActionAndLocksOnce() throws Exception {
        // long_press holds the action bound to a long press; 10 is expected to run global action
        // 8, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN.
        prefs.edit().putBoolean("assistive_touch", true).putInt("long_press", 10).commit();
        ServiceControl service = connect();
        long now = SystemClock.uptimeMillis();
        // Only DOWN is sent and never UP, so the finger stays down; 1 s of looper time lets the
        // long press fire, and a list holding a single 8 shows it ran once.
        service.assistiveController.menuView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        assertEquals(List.of(8), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void configurationChangeClosesAnOpenPanelWithItsSubPad() throws Exception {
        prefs.edit().putBoolean("assistive_touch", true).commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        // Action 29 opens the panel directly, as in the other panel tests.
        controller.runAction(29);
        idle(300);
        // Tile 18 of the home pad opens backPad, the sub-pad that holds the favourite slots.
        tap(tile(controller.panelView.appPad, 18));
        assertEquals(View.VISIBLE, controller.panelView.backPad.getVisibility());
        // A configuration change closes the panel window and hides the open sub-pad, but leaves
        // the button attached.
        service.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle(250);
        assertFalse(windows(service).contains(controller.panelView));
        assertEquals(View.GONE, controller.panelView.backPad.getVisibility());
        assertTrue(windows(service).contains(controller.menuView));
    }

    @Test
    public void panelTilesRunTheirActions() throws Exception {
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_home_assistive", "[1,9,5]").commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        ActionTarget pad = controller.panelView.appPad;
        controller.runAction(29);
        idle(300);

        tap(tile(pad, 1));
        // Tile 1 runs global action 2, AccessibilityService.GLOBAL_ACTION_HOME.
        assertEquals(List.of(2), shadowOf(service).getGlobalActionsPerformed());

        // the torch: with no camera the error toast, then on and off with its tile
        tap(tile(pad, 9));
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(service.torchController.flag);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A camera with id "0" and default characteristics is enough for the torch to switch on.
        shadowOf(cameras).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics.class));
        tap(tile(pad, 9));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(service.torchController.flag);
        // The tile shows the torch state through its opacity: 1 when on, 0.5 when off.
        assertEquals(1f, tile(pad, 9).getAlpha(), 0f);
        tap(tile(pad, 9));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(0.5f, tile(pad, 9).getAlpha(), 0f);

        // bluetooth without BLUETOOTH_CONNECT: the main screen asks for it
        tap(tile(pad, 5));
        // Without BLUETOOTH_CONNECT granted, the tile opens MainActivity with request_permission
        // set to "request_bluetooth" instead of acting itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("request_bluetooth", next.getStringExtra("request_permission"));
    }

    @Test
    public void favouritesPadLaunchesASavedAppAndAnEmptySlotThisApp() throws Exception {
        // Three favourite slots: the first names this app's MainActivity, the other two hold only
        // type 0 with no package.
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_fav_assistive", "[{\"type\":0,\"packageName\":\""
                + app.getPackageName() + "\",\"className\":\"" + MainActivity.class.getName() + "\"},{\"type\":0},{\"type\":0}]").commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        controller.runAction(29);
        idle(300);
        tap(tile(controller.panelView.appPad, 18));
        List<ActionItemView> favourites = controller.panelView.backPad.items;
        // Slot 0's app is loaded in real time, so the test waits up to 5 s for getApp() before
        // running the due messages.
        for (int i = 0; i < 250 && favourites.get(0).getApp() == null; i++) Thread.sleep(20);
        idle(0);
        tap(favourites.get(0));
        assertEquals(MainActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        tap(favourites.get(1));
        // An empty slot opens this app through its launcher, SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnAnOpenSubPadsEmptyPlaceRunsNoHomeTile() throws Exception {
        // Eight home tiles: 22 opens the device sub-pad, menuPad, and 1 is the Home tile.
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_home_assistive", "[1,22,8,32,18,20,3,2]").commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        controller.runAction(29);
        idle(300);
        tap(tile(controller.panelView.appPad, 22));
        // the top-left corner of the six-tile device pad is empty; the home pad's Home tile lies beneath
        int[] at = new int[2];
        // getLocationInWindow gives menuPad's place in the panel's window; panelView is that
        // window's root, so the same numbers serve as panelView coordinates for the touch.
        controller.panelView.menuPad.getLocationInWindow(at);
        touch(controller.panelView, at[0] + 5, at[1] + 5, at[0] + 5, at[1] + 5);
        idle(300);
        // No global action at all: the touch in the empty corner reaches neither a device tile nor
        // the Home tile under the sub-pad.
        assertEquals(List.of(), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTimeoutTileShowsTheTimeoutAfterEachTap() throws Exception {
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_home_assistive", "[19]").commit();
        // WRITE_SETTINGS is granted so the tile can change the system screen timeout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        controller.runAction(29);
        idle(300);
        ActionItemView timeout = tile(controller.panelView.appPad, 19);
        // The label shows 30s, then 1m, then 2m, one step per tap.
        for (String shown : new String[] {"30s", "1m", "2m"}) {
            Layout text = timeout.label.getLayout();
            assertTrue(text.getText().toString().endsWith(shown));
            assertTrue(text.getLineForOffset(text.getText().length() - 1) < 2);
            tap(timeout);
        }
    }

    @Test
    public void gridsReloadOnTheirCodes() throws Exception {
        prefs.edit().putBoolean("assistive_touch", true).commit();
        ServiceControl service = connect();
        OverlayController controller = service.assistiveController;
        // The grids are changed after connect(), so they only show once their reload codes arrive.
        prefs.edit().putString("arr_home_assistive", "[16,17]").putString("arr_device_assistive", "[14,15,19]")
                .putString("arr_fav_assistive", "[{\"type\":0},{\"type\":0},{\"type\":0}]").commit();
        // 23 reloads the home pad, 24 the device pad and 25 the favourites pad.
        send(service, 23);
        assertEquals(2, controller.panelView.appPad.items.size());
        assertEquals(17, controller.panelView.appPad.items.get(1).getType());
        send(service, 24);
        assertEquals(19, controller.panelView.menuPad.items.get(2).getType());
        send(service, 25);
        assertEquals(3, controller.panelView.backPad.items.size());
    }
}
