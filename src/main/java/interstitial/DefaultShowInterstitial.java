package interstitial;

import android.app.Activity;

import app.ads.loader.AdCallback;

/**
 * The splash interstitial before the Application registers one: every call completes at once.
 */
public final class DefaultShowInterstitial implements InterShower {
    @Override
    public void loadAd(AdCallback callback) {
        callback.onComplete();
    }

    @Override
    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
