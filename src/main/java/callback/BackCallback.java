/*
 * Links a sub-pad's hidden event to the control panel: when the sub-pad reports that it is hidden,
 * the panel's showIcons runs.
 */
package callback;

import overlay.ControlCenterPanel;
import panel.SubPad;

/**
 * Fades the panel's home pad back in when a sub-pad closes.
 */
public final class BackCallback implements SubPad.BackListener {
    public final ControlCenterPanel panel;

    public BackCallback(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onHidden() {
        panel.showIcons();
    }
}
