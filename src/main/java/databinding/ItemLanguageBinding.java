/*
 * Holds one language row's views, so a list row reaches its icon, name and check mark without
 * looking them up again.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout item_language that the screen uses.
 */
public final class ItemLanguageBinding {
    public final ConstraintLayout root;
    public final ImageView languageChecks;
    public final ImageView languageIcon;
    public final TextView languageName;

    /**
     * Stores the references as given, with no null checks.
     */
    public ItemLanguageBinding(ConstraintLayout root, ImageView languageChecks, ImageView languageIcon, TextView languageName) {
        this.root = root;
        this.languageChecks = languageChecks;
        this.languageIcon = languageIcon;
        this.languageName = languageName;
    }
}
