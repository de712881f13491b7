/*
 * Sets one contract for preloaded native ad slots, so a real slot and the do-nothing default can
 * stand in for each other.
 */
package config;

import android.widget.FrameLayout;

import adcore.NativeAdConfig;
import app.ads.loader.LoadTogetherHelper;

/**
 * A preloaded native ad slot of the start flow: loadAd preloads it (also as a LoadTogetherHelper
 * loader), show puts it into a screen's frame, destroy frees it when the screen ends.
 */
public interface ConfigValue extends LoadTogetherHelper.Loader {
    void show(FrameLayout frameLayout, NativeAdConfig config);

    void destroy();
}
