/*
 * Holds one intro page's views, so the page sets its image, title and description through final
 * fields.
 */
package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout item_start_page_intro that the screen uses.
 */
public final class ItemStartPageIntroBinding {
    public final ConstraintLayout root;
    public final TextView description;
    public final AppCompatImageView image;
    public final TextView title;

    /**
     * Stores the references as given; the caller inflates the layout.
     */
    public ItemStartPageIntroBinding(ConstraintLayout root, TextView description, AppCompatImageView image, TextView title) {
        this.root = root;
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
