/*
 * Last step of the interstitial-first chain; FloorLoadCallback starts the app-open load with this
 * callback once every floor has failed. It stores any loaded ad and, when configured, logs how
 * long the whole load took. It then clears isLoading and completes the caller's callback.
 */
package ads.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.ads.loader.AdCallback;
import app.ads2.AppConfig;
import analytics.AnalyticsConfig;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public final class AppOpenLoadCallback implements AdLoadCallback {
    public final OpenAdsManager manager;
    public final long startTime;
    public final AdCallback callback;

    public AppOpenLoadCallback(OpenAdsManager manager, long startTime, AdCallback callback) {
        this.manager = manager;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdWrapper ad) {
        OpenAdsManager manager = this.manager;
        // startTime was taken in loadAd before the floor loader ran, so the measured time covers
        // the interstitial floors plus this app-open load.
        long startTime = this.startTime;
        AdCallback adCallback = this.callback;
        Objects.requireNonNull(manager);
        Log.d("OpenOrInterAdsManager", "load: loaded open " + ad);
        // On null the previous currentAd is kept. onComplete still runs, so the caller is never left
        // waiting.
        if (ad != null) {
            manager.currentAd = ad;
        }

        if (AppConfig.getInstance().getBoolean("check_load_time_ads")) {
            long currentTime = System.currentTimeMillis();
            long currentAdTime = currentTime - startTime;

            Context context = manager.context;
            try {
                Bundle params = new Bundle();
                params.putString("ad_type", "app_open");
                // Whole seconds, truncated: a load of 2,750 ms is logged as "2".
                params.putString("ad_time", String.valueOf(currentAdTime / 1000));

                // The same Bundle goes to Firebase Analytics and to AnalyticsConfig. An exception
                // from either is caught, so onComplete below still runs.
                FirebaseAnalytics.getInstance(context).logEvent("ad_load_time", params);
                AnalyticsConfig.getInstance().logEvent(context, "ad_load_time", params);
            } catch (Exception e) {
                // Ignore analytics errors
            }
        }

        // Reset before onComplete, so a caller that loads again from onComplete is not answered as still
        // loading.
        manager.isLoading = false;
        adCallback.onComplete();
    }
}
