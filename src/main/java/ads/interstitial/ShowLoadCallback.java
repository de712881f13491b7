/*
 * The kind argument is not stored.
 */
package ads.interstitial;

import ads.manager.AdLoadCallback;
import ads.manager.AdWrapper;
import ads.manager.OpenAdsManager;
import app.ads.loader.AdCallback;

/**
 * Last step of the splash load after the app-open units failed and the interstitial units were
 * tried: keeps the ad (if any), ends the loading and completes the callback.
 */
public final class ShowLoadCallback implements AdLoadCallback {
    public final OpenAdsManager manager;
    public final AdCallback callback;

    public ShowLoadCallback(OpenAdsManager manager, AdCallback callback, int kind) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(AdWrapper ad) {
        // A null result keeps whatever currentAd already held.
        if (ad != null) {
            manager.currentAd = ad;
        }
        // isLoading is cleared before the callback, so the callback may start another load.
        manager.isLoading = false;
        callback.onComplete();
    }
}
