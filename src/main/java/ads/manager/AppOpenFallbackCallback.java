/*
 * Handles the app-open load that runs first when load_open_splash_first is set. A loaded ad
 * becomes the manager's current ad and completes the caller. No ad starts the interstitial floor
 * loader as a fallback.
 */
package ads.manager;

import app.ads.loader.AdCallback;
import ads.interstitial.ShowLoadCallback;

public final class AppOpenFallbackCallback implements AdLoadCallback {
    public final OpenAdsManager manager;
    public final AdCallback callback;

    public AppOpenFallbackCallback(OpenAdsManager manager, AdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdWrapper ad) {
        OpenAdsManager manager = this.manager;
        AdCallback adCallback = this.callback;
        if (ad == null) {
            InterFloorsAdLoader loader = manager.floorsLoader;
            loader.source = manager.placement;
            // isLoading is left set on this branch; the fallback load's callback receives the
            // caller's AdCallback.
            loader.loadAds(new ShowLoadCallback(manager, adCallback, 1));
        } else {
            manager.currentAd = ad;
            manager.isLoading = false;
            adCallback.onComplete();
        }
    }
}
