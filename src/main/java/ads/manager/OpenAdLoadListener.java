package ads.manager;

import android.util.Log;

import app.ads.loader.AdCallback;

/**
 * Load success for the open ad. It stores the wrapper so showAd finds it, then completes the
 * caller, whose listener must not be null.
 */
public final class OpenAdLoadListener implements AdLoadCallback {
    public final OpenAdsManagerImpl manager;
    public final AdCallback listener;

    public OpenAdLoadListener(OpenAdsManagerImpl manager, AdCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(AdWrapper adWrapper) {
        OpenAdsManagerImpl manager = this.manager;
        AdCallback adsLoaderListener = this.listener;
        manager.appOpenAd = adWrapper;
        Log.d("OpenAdsManagerImpl", "onAdLoaded. " + adWrapper);
        adsLoaderListener.onComplete();
    }
}
