/*
 * Mirrors a compound button's checked state onto another button: when checked it is enabled at
 * full opacity, and when unchecked it is disabled and dimmed to half opacity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

/**
 * kind 0 toggles a plain button.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Button button;

    public CheckedChangeListener(Button button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Other kinds ignore the change.
        switch (kind) {
            case 0: {
                View view = button;
                if (isChecked) {
                    view.setEnabled(true);
                    view.setAlpha(1.0f);
                    // Returning here keeps the disable steps below from undoing the enable.
                    return;
                }
                view.setEnabled(false);
                view.setAlpha(0.5f);
            } break;
        }
    }
}
