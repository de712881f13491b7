package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.callbacks.AdFailCallback;

/**
 * Success side of the resume load. It stores the ad and stamps loadTime, which isAdAvailable uses
 * to expire the ad after four hours.
 */
public final class ResumeAdLoadListener implements AdFailCallback {
    public final ResumeAdsManagerImpl manager;
    public final String adUnitId;

    public ResumeAdLoadListener(ResumeAdsManagerImpl manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onResult(Object obj) {
        ResumeAdsManagerImpl manager = this.manager;
        String adUnitId = this.adUnitId;
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        manager.appOpenAd = appOpenAd;
        // This flag must be cleared, or loadAdFromList refuses every later load.
        manager.loading = false;
        manager.loadTime = System.currentTimeMillis();
        Log.d("ResumeAdsManagerImpl", "onAdLoaded.");
        manager.logEvent("ad_load_success", adUnitId);
    }
}
