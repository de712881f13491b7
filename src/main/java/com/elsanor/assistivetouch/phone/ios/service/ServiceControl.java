/*
 * Accessibility service that hosts the floating assistive overlay and keeps it in step with
 * settings and screen changes. onCreate makes the torch state, registers a receiver for
 * configuration changes and creates a handler. onServiceConnected then creates the
 * OverlayController that every other path needs. A configuration change schedules
 * orientationRunnable after a 200 ms delay to re-lay out the overlay. onStartCommand maps an
 * integer extra to handlers that reload parts of the overlay from Prefs, toggleTorch switches the
 * camera torch, and onDestroy unregisters the receiver and removes the overlay windows.
 */
package com.elsanor.assistivetouch.phone.ios.service;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.elsanor.assistivetouch.phone.ios.R;

import actions.EndActionRunnable;
import app.assistive.TorchState;
import app.assistive.Prefs;

import overlay.ControlCenterPanel;
import overlay.MenuView;

import app.ui.OverlayController;

public class ServiceControl extends AccessibilityService {
    /**
     * Null until onServiceConnected and again after onDestroy; each handler below returns early
     * while it is null.
     */
    public OverlayController assistiveController;
    public TorchState torchController;
    public Handler handler;
    public ConfigChangeReceiver configReceiver;

    public final class ConfigChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                // The controller is only set in onServiceConnected, which follows onCreate, so the
                // handler already exists whenever this branch runs.
                if (assistiveController != null && Prefs.isAssistiveTouchEnabled(ServiceControl.this)) {
                    // Removing before posting debounces: several changes within 200 ms lead to a
                    // single run, 200 ms after the last one.
                    handler.removeCallbacks(orientationRunnable);
                    handler.postDelayed(orientationRunnable, 200L);
                }

            }
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {

    }

    // Re-lays out the overlay for the new screen size after a configuration change
    public final Runnable orientationRunnable = new Runnable() {
        @Override
        public final void run() {
            // Checked again because the service may have been destroyed, or the feature turned
            // off, during the delay.
            boolean enabled = assistiveController != null && Prefs.isAssistiveTouchEnabled(ServiceControl.this);
            if (enabled) {
                OverlayController controller = assistiveController;
                if (controller.menuAttached) {
                    controller.menuView.refresh(true);
                }
                if (controller.overlayAttached) {
                    // An open panel is closed rather than resized, and the menu button fades back
                    // to full opacity over 230 ms.
                    // closed as a collapse ends: sub-pads shut, window removed, idle fade restarted
                    new EndActionRunnable(controller.panelView, 3).run();
                    controller.menuView.animate().alpha(1.0F).setDuration(230L).start();
                }
                Point point = new Point();
                // getRealSize gives the full display including system bars, so 1080x2400 in
                // portrait becomes 2400x1080 after rotating, and the panel params take that size.
                controller.windowManager.getDefaultDisplay().getRealSize(point);
                WindowManager.LayoutParams params = controller.panelParams;
                params.width = point.x;
                params.height = point.y;
            }
        }
    };

    @Override
    public final void onInterrupt() {

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        torchController = new TorchState(this);
        configReceiver = new ConfigChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(configReceiver, filter);
        // A Handler built without a Looper uses the calling thread's looper, here the main thread
        // running onCreate.
        handler = new Handler();
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        assistiveController = new OverlayController(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent, as when the system restarts the service, skips the dispatch.
            return super.onStartCommand(null, flags, startId);
        }
        // A missing extra yields -1, which matches no case. Code 169 refreshes both the home and
        // the favorite pads.
        switch (intent.getIntExtra("data_id_notification", -1)) {
            case 19:
                handleToggleAssistiveTouchAction();
                break;
            case 20:
                handlePanelColorChanged();
                break;
            case 21:
                handleButtonIconChanged();
                break;
            case 22:
                handleTouchSizeChanged();
                break;
            case 23:
                handleHomeIconsChangedAction();
                break;
            case 24:
                handleDeviceIconsChanged();
                break;
            case 25:
                handleFavoriteIconsChanged();
                break;
            case 169:
                handleHomeIconsChangedAction();
                handleFavoriteIconsChanged();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleToggleAssistiveTouchAction() {
        if (assistiveController==null) {
            return;
        }

        // Shows or hides to match the stored preference rather than flipping the current state, so
        // repeated calls with the same setting give the same result.
        if (Prefs.isAssistiveTouchEnabled(this)) {
            assistiveController.showMenu();
        } else {
            assistiveController.hideMenu();
        }
    }

    private void handleButtonIconChanged() {
        if (assistiveController == null) {
            return;
        }
        assistiveController.menuView.reloadIcon();
    }

    private void handleTouchSizeChanged() {
        if (assistiveController == null) return;
        MenuView menuView = assistiveController.menuView;
        int size = Prefs.getAssistiveSize(menuView.getContext());
        // The one size is used for both width and height, so the button stays square; alpha is
        // also reread before refresh(true) is called.
        menuView.size = size;
        WindowManager.LayoutParams params = menuView.params;
        params.width = size;
        params.height = size;
        menuView.setAlpha(Prefs.getAssistiveAlpha(menuView.getContext()));
        menuView.refresh(true);
    }

    private void handleHomeIconsChangedAction() {
        if (assistiveController == null) {
            return;
        }
        // Each icon handler replaces one pad's list with the latest list read from Prefs.
        assistiveController.panelView.appPad.setItems(Prefs.getHomeAssistiveList(this));
    }

    private void handlePanelColorChanged() {
        if (assistiveController == null) {
            return;
        }
        assistiveController.panelView.applyBackground();
    }

    private void handleFavoriteIconsChanged() {
        if (assistiveController == null) {
            return;
        }
        assistiveController.panelView.backPad.setFavorites(Prefs.getFavAssistiveList(this));
    }

    private void handleDeviceIconsChanged() {
        if (assistiveController == null) {
            return;
        }
        ControlCenterPanel panel = assistiveController.panelView;
        panel.menuPad.setItems(Prefs.getDeviceAssistiveList(panel.getContext()));
    }

    public final void toggleTorch() {
        // flag is the torch state as last recorded here; it is never read back from the camera.
        if (torchController.flag) {
            // Cleared before the call, so a failed switch-off still leaves the torch recorded as
            // off.
            torchController.flag = false;
            try {
                CameraManager cameraManager = (CameraManager) torchController.context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    // Uses the first camera id; an empty id list throws, which is caught and shown
                    // as an error toast.
                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                }
            } catch (Exception e2) {
                Toast.makeText(torchController.context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                CameraManager cameraManager = (CameraManager) torchController.context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], true);
                    // Set only after setTorchMode returns, so any failure leaves the torch
                    // recorded as off.
                    torchController.flag = true;
                } else {
                    torchController.flag = false;
                }
            } catch (Exception e) {
                torchController.flag = false;
                Toast.makeText(torchController.context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(configReceiver);
        if (assistiveController != null) {
            assistiveController.hideMenu();
            assistiveController.hidePanel();
            // Clearing the controller makes a still-pending orientationRunnable or a later command
            // do nothing, since each checks for null.
            assistiveController = null;
        }
        super.onDestroy();
    }
}
