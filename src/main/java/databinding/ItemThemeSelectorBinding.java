/*
 * Holds the theme selector's views; the FlexboxLayout wraps its children onto new lines as space
 * runs out.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The views of layout item_theme_selector that the screen uses.
 */
public final class ItemThemeSelectorBinding {
    public final ConstraintLayout root;
    public final FlexboxLayout flexLayout;

    public ItemThemeSelectorBinding(ConstraintLayout root, FlexboxLayout flexLayout) {
        this.root = root;
        this.flexLayout = flexLayout;
    }
}
