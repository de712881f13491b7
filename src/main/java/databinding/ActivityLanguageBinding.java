/*
 * Holds the language screen's views, handed in by whoever inflates the layout, so the screen reads
 * them as final fields instead of looking each one up again.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout activity_base_language that the screen uses.
 */
public final class ActivityLanguageBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainerBottom;
    public final AppCompatImageView backScreen;
    public final TextView btnDoneBottom;
    public final TextView title;
    public final RecyclerView languageList;
    public final FrameLayout loadingView;

    /**
     * Only stores the references; it neither inflates nor checks for null, so every argument must
     * already come from the inflated layout.
     */
    public ActivityLanguageBinding(ConstraintLayout root, FrameLayout adContainerBottom, AppCompatImageView backScreen, TextView btnDoneBottom, TextView title, RecyclerView languageList, FrameLayout loadingView) {
        this.root = root;
        this.adContainerBottom = adContainerBottom;
        this.backScreen = backScreen;
        this.btnDoneBottom = btnDoneBottom;
        this.title = title;
        this.languageList = languageList;
        this.loadingView = loadingView;
    }
}
