/*
 * Loading takes the Activity and the frame, but removal takes only the frame, so a caller needs
 * just the container to tear its banner down.
 */
package slots;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A banner slot: loadBanner fills a screen's frame with an adaptive banner, loadWithTag with a
 * collapsible one of the given ad unit (empty: the configured one), destroyBanner removes it.
 */
public interface AdSlot {
    void loadBanner(Activity activity, FrameLayout frameLayout);

    void loadWithTag(Activity activity, FrameLayout frameLayout, String adUnitId);

    void destroyBanner(FrameLayout frameLayout);
}
