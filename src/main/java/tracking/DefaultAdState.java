/*
 * Completes each callback synchronously on the calling thread, so code waiting on loadAd,
 * showOpenAds or loadAndShowOpenAds goes on immediately. isAdShowing is always false, so nothing
 * is ever held back for an ad.
 */
package tracking;

import android.app.Activity;

import app.ads.loader.AdCallback;

/**
 * The ad state before the Application registers a manager: no ad, every call completes at once.
 */
public final class DefaultAdState implements AdState {
    @Override
    public void loadAd(AdCallback callback) {
        callback.onComplete();
    }

    @Override
    public void showOpenAds(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    @Override
    public void loadAndShowOpenAds(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    @Override
    public boolean isAdShowing() {
        return false;
    }
}
