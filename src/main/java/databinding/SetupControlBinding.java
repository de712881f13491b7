/*
 * Holds the setup screen's views, including the Done and Skip buttons that SetupDoneClickListener
 * handles and the container of its controls.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout activity_setup_control that the screen uses.
 */
public final class SetupControlBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView doneButton;
    public final TextView skipButton;
    public final LinearLayout container;

    /**
     * Stores the references as given, with no null checks.
     */
    public SetupControlBinding(ConstraintLayout root, AppCompatTextView doneButton, TextView skipButton, LinearLayout container) {
        this.root = root;
        this.doneButton = doneButton;
        this.skipButton = skipButton;
        this.container = container;
    }
}
