/*
 * A slot with no ad behind it; show and destroy ignore their arguments.
 */
package config;

import android.widget.FrameLayout;

import adcore.NativeAdConfig;
import app.ads.loader.AdCallback;

/**
 * The slot answered for an unknown key: no ad; loading completes at once.
 */
public final class DefaultConfigValue implements ConfigValue {
    @Override
    public void loadAd(AdCallback callback) {
        // Completing at once keeps a grouped load from waiting on a slot that will never fill.
        callback.onComplete();
    }

    @Override
    public void show(FrameLayout frameLayout, NativeAdConfig config) {
    }

    @Override
    public void destroy() {
    }
}
