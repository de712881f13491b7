/*
 * Runnable that dispatches on kind; only kind 2 does anything, and any other kind returns without
 * effect. For kind 2 the target must be a ServiceControl, or the cast throws ClassCastException.
 */
package app.jobs;

import android.accessibilityservice.AccessibilityService;

import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;

/**
 * Runs after a delay. Kind 2: takes the screenshot while the floating button is hidden, then shows
 * the button again once the capture is done.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                final ServiceControl service = (ServiceControl) target;
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                // The follow-up goes on the service's handler one second later, and showMenu is
                // skipped if assistiveController has become null by then.
                service.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (service.assistiveController != null) {
                            service.assistiveController.showMenu();
                        }
                    }
                }, 1000L);
            } break;
        }
    }
}
