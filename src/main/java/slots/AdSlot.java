package slots;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A banner slot: loadBanner fills a screen's frame with an adaptive banner, loadWithTag with a
 * collapsible one (the tag is the collapsible side, e.g. "bottom"), destroyBanner removes it.
 */
public interface AdSlot {
    void loadBanner(Activity activity, FrameLayout frameLayout);

    void loadWithTag(Activity activity, FrameLayout frameLayout, String collapsible);

    void destroyBanner(FrameLayout frameLayout);
}
