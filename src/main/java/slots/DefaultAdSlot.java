/*
 * Each method returns at once without touching its arguments, so callers may load or destroy in
 * any order and any number of times.
 */
package slots;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The banner slot before the Application registers one: the frame stays empty.
 */
public final class DefaultAdSlot implements AdSlot {
    @Override
    public void loadBanner(Activity activity, FrameLayout frameLayout) {
    }

    @Override
    public void loadWithTag(Activity activity, FrameLayout frameLayout, String adUnitId) {
    }

    @Override
    public void destroyBanner(FrameLayout frameLayout) {
    }
}
