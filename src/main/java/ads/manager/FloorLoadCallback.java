/*
 * Handles the interstitial floor load that loadAd starts by default. A loaded ad becomes the
 * manager's current ad and finishes the load. Null means every floor failed, and the app-open
 * loader is tried next.
 */
package ads.manager;

import android.util.Log;

import app.ads.loader.AdCallback;

import java.util.Objects;

public final class FloorLoadCallback implements AdLoadCallback {
    public final OpenAdsManager manager;
    public final long startTime;
    public final AdCallback callback;

    public FloorLoadCallback(OpenAdsManager manager, long startTime, AdCallback callback) {
        this.manager = manager;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdWrapper ad) {
        OpenAdsManager manager = this.manager;
        long startTime = this.startTime;
        AdCallback adCallback = this.callback;
        Objects.requireNonNull(manager);
        Log.d("OpenOrInterAdsManager", "load: loaded inter " + ad);

        if (ad == null) {
            OpenAdLoader loader = manager.openLoader;
            loader.source = manager.placement;
            // startTime is passed on, so the app-open step times the whole chain rather than its
            // own part.
            loader.loadAds(new AppOpenLoadCallback(manager, startTime, adCallback));
        } else {
            manager.currentAd = ad;
            manager.isLoading = false;
            adCallback.onComplete();
        }
    }
}
