/*
 * Plain holder of the start-page views. BaseStartPageActivity.onCreate builds it only after every
 * lookup succeeded, so no field is null when it is created. root is the ConstraintLayout passed to
 * setContentView; adFrame and adFrame2 host the first-page and last-page ads; loadingView is
 * hidden once setup ends; nextBtn is a TextView; agreePolicy carries the policy link.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.lanrivio.base.startpage.startpage.StartPageIndicator;

/**
 * The views of layout activity_start_page that the screen uses.
 */
public final class ActivityStartPageBinding {
    public final ConstraintLayout root;
    public final FrameLayout adFrame;
    public final FrameLayout adFrame2;
    public final CheckBox agreePolicy;
    public final StartPageIndicator indicator;
    public final FrameLayout loadingView;
    public final TextView nextBtn;
    public final ViewPager2 viewPager;

    public ActivityStartPageBinding(ConstraintLayout root, FrameLayout adFrame, FrameLayout adFrame2, CheckBox agreePolicy, StartPageIndicator indicator, FrameLayout loadingView, TextView nextBtn, ViewPager2 viewPager) {
        this.root = root;
        this.adFrame = adFrame;
        this.adFrame2 = adFrame2;
        this.agreePolicy = agreePolicy;
        this.indicator = indicator;
        this.loadingView = loadingView;
        this.nextBtn = nextBtn;
        this.viewPager = viewPager;
    }
}
