/*
 * Owns two windows that an accessibility service draws over other apps, the floating menu button
 * and a full-screen control panel, both managed by one WindowManager. The constructor wires both
 * views to that manager and their params, sizes the button from preferences and shows it when the
 * feature is enabled. menuAttached and overlayAttached mirror whether each view is currently
 * added; the show and hide methods check them, so repeated calls do nothing. Menu taps arrive in
 * runAction, which handles the ids that need this controller and then always passes the id on to
 * performAction for system global actions.
 */
package app.ui;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import app.assistive.DeviceActions;
import app.assistive.Prefs;
import app.assistive.ControlCenterChecker;
import app.jobs.DelayedTask;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import overlay.ControlCenterPanel;
import overlay.MenuActionListener;
import overlay.MenuView;
import overlay.OverlayBase;

public final class OverlayController implements MenuActionListener {
    public final MenuView menuView;
    public final ControlCenterPanel panelView;
    public final WindowManager.LayoutParams menuParams;
    public final WindowManager.LayoutParams panelParams;
    public final ServiceControl service;
    public boolean overlayAttached;
    /**
     * A listener with only the OverlayBase defaults, given to the panel as its callback.
     */
    public final OverlayBase emptyCallback = new OverlayBase() {};
    public final WindowManager windowManager;
    public boolean menuAttached;

    public OverlayController(ServiceControl service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);

        this.menuParams = new WindowManager.LayoutParams();
        this.menuView = new MenuView(service);

        // The menu is given the same menuParams object this controller holds, so runAction case 29
        // reads the button's position from it.
        this.menuView.actionListener = this;
        this.menuView.windowManager = this.windowManager;
        this.menuView.params = this.menuParams;

        this.panelParams = new WindowManager.LayoutParams();
        this.panelView = new ControlCenterPanel(service);
        this.panelView.service = service;
        this.panelView.listener = this.emptyCallback;
        this.panelView.windowManager = this.windowManager;

        Point screenSize = new Point();
        // getRealSize includes the system bars, so the panel covers the whole screen. With
        // Gravity.TOP|START, x and y count from the top left.
        this.windowManager.getDefaultDisplay().getRealSize(screenSize);
        // TYPE_ACCESSIBILITY_OVERLAY lets an accessibility service add the window without the
        // separate draw-over-apps permission.
        this.panelParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        // NOT_FOCUSABLE keeps key input with the app underneath, NOT_TOUCH_MODAL passes touches
        // outside the window to the windows behind, and NO_LIMITS lets the window extend past the
        // screen edges.
        this.panelParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        this.panelParams.gravity = Gravity.TOP | Gravity.START;
        this.panelParams.format = PixelFormat.TRANSLUCENT;
        this.panelParams.width = screenSize.x;
        this.panelParams.height = screenSize.y;

        this.menuParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        this.menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        this.menuParams.gravity = Gravity.TOP | Gravity.START;
        this.menuParams.format = PixelFormat.TRANSLUCENT;

        // The button window is square, with its side taken from the same preference the emoji
        // previews use.
        int menuSize = Prefs.getAssistiveSize(this.menuView.getContext());
        this.menuView.size = menuSize;
        this.menuParams.width = menuSize;
        this.menuParams.height = menuSize;
        this.menuView.refresh(false);

        // When the feature is off, both views are built but nothing is added until showMenu is
        // called.
        if (Prefs.isAssistiveTouchEnabled(this.service)) {
            showMenu();
        }
    }

    /**
     * Maps action ids to system global actions. Ids without a case here do nothing, for example 9
     * and 30, which runAction handles itself.
     */
    public static void performAction(ServiceControl service, int action) {
        switch (action) {
            case 1:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case 2:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case 3:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case 8:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case 10:
                // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28; older versions lock in
                // runAction instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    break;
                }
                break;
            case 20:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    OverlayController controller = service.assistiveController;
                    if (controller != null) {
                        // Hide the button before the screenshot is taken.
                        controller.hideMenu();
                        // new Handler() binds to the looper of the calling thread, so this must
                        // run on a thread that has one. The button stays hidden while the task
                        // waits 500 ms.
                        new Handler().postDelayed(new DelayedTask(service, 2), 500L);
                    }
                } else {
                    Toast.makeText(service, service.getString(R.string.can_not_take_screenshot), Toast.LENGTH_SHORT).show();
                }
                break;
            case 31:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;
        }
    }

    /**
     * Example for id 10 on API 30: the switch breaks and performAction locks the screen through
     * the global action. On API 26, DeviceActions.lockScreen locks instead and performAction skips
     * case 10. Id 20 has no case here, so it goes straight to performAction.
     */
    public void runAction(int actionId) {
        switch (actionId) {
            case 9:
                this.service.toggleTorch();
                break;
            case 10:
                // Below API 28, locking goes through DeviceActions instead; from 28 the call to
                // performAction after the switch locks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    break;
                } else {
                    DeviceActions.lockScreen(this.service);
                    break;
                }
            case 29:
                // The flag is set first and cleared by any exception inside the try, so a failed
                // attach can be tried again.
                if (!this.overlayAttached) {
                    this.overlayAttached = true;
                    try {
                        this.windowManager.addView(this.panelView, this.panelParams);
                        // The expansion receives the button's window position, its width and the
                        // button view itself.
                        this.panelView.expand(this.menuParams.x, this.menuParams.y,
                                this.menuView.getWidth(), this.menuView);
                    } catch (Exception e) {
                        this.overlayAttached = false;
                    }
                }
                break;
            case 30:
                DeviceActions.openCamera(this.service);
                break;
            case 32:
                if (ControlCenterChecker.isControlCenterInstalled(this.service)) {
                    DeviceActions.openControlCenter(this.service);
                } else {
                    // Without the control centre, this opens MainActivity with the extra
                    // download_control. CLEAR_TASK together with NEW_TASK replaces any existing
                    // task of the app.
                    Intent intent = new Intent(this.service, MainActivity.class);
                    // A service needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("download_control", "download_control");
                    this.service.startActivity(intent);
                }
                break;
        }
        performAction(this.service, actionId);
    }

    /**
     * Sets the flag before addView, then stores whether the add succeeded and passes that result
     * to the menu view.
     */
    public void showMenu() {
        if (!this.menuAttached) {
            boolean added = true;
            this.menuAttached = true;
            try {
                this.windowManager.addView(this.menuView, this.menuParams);
            } catch (Exception e) {
                added = false;
            }
            this.menuAttached = added;
            this.menuView.setAddView(added);
        }
    }

    /**
     * Clears the flag first and restores it if removeView throws, so the flag keeps matching
     * whether the panel is still added.
     */
    public void hidePanel() {
        if (this.overlayAttached) {
            this.overlayAttached = false;
            try {
                this.windowManager.removeView(this.panelView);
            } catch (Exception e) {
                this.overlayAttached = true;
            }
        }
    }

    /**
     * Uses the same flag handling as hidePanel, and also tells the menu view its final attach
     * state.
     */
    public void hideMenu() {
        if (this.menuAttached) {
            this.menuAttached = false;
            try {
                this.windowManager.removeView(this.menuView);
            } catch (Exception e) {
                this.menuAttached = true;
            }
            this.menuView.setAddView(this.menuAttached);
        }
    }
}
