/*
 * Runs as an animation's end action and casts its target according to kind. For kind 3 the caller
 * must pass a ControlCenterPanel, or the cast throws ClassCastException. No other kind has a
 * branch, so any other kind does nothing.
 */
package actions;

import overlay.ControlCenterPanel;
import overlay.MenuView;

/**
 * Runs when an animation ends. Kind 3: the panel has collapsed, so its sub-pads are closed, its
 * window is removed and the floating button's idle fade starts again.
 */
public final class EndActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EndActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                ControlCenterPanel panel = (ControlCenterPanel) target;
                // Both pads end up GONE and at alpha 0, so the panel is left with neither sub-pad
                // showing.
                panel.backPad.setVisibility(android.view.View.GONE);
                panel.backPad.setAlpha(0f);
                panel.menuPad.setVisibility(android.view.View.GONE);
                panel.menuPad.setAlpha(0f);
                // When either the service or its assistive controller is null, this step is
                // skipped and the window stays.
                if (panel.service != null && panel.service.assistiveController != null) {
                    panel.service.assistiveController.hidePanel();
                }
                if (panel.anchorView instanceof MenuView) {
                    MenuView menu = (MenuView) panel.anchorView;
                    // The pending hide is removed before it is posted again, so repeated collapses
                    // leave only one fade queued, and it runs 1900 ms after the last collapse.
                    menu.handler.removeCallbacks(menu.hideRunnable);
                    menu.handler.postDelayed(menu.hideRunnable, 1900L);
                }
            } break;
        }
    }
}
