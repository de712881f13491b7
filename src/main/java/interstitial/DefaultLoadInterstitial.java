package interstitial;

import android.app.Activity;

import app.ads.loader.AdCallback;

/**
 * The in-app interstitial before the Application registers one: nothing loads, show completes at once.
 */
public final class DefaultLoadInterstitial implements InterLoader {
    @Override
    public void load() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void show(Activity activity, boolean reloadAfter, AdCallback callback) {
        // Completing at once lets the screen carry on as if the ad had closed.
        callback.onComplete();
    }
}
