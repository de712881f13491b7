// Part of the stand-in for the Google Mobile Ads SDK: what its full-screen ads (AppOpenAd, InterstitialAd) share.
// Each load answers through its callback on the main looper: no fill, unless a test has given a fill; then a
// loaded ad whose show reports showed, the test's paid value, then dismissed (there is no ad screen to close).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

public abstract class FullScreenAd {
    private final String adUnitId;
    private final AdValue paidValue;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId, AdValue paidValue) {
        this.adUnitId = adUnitId;
        this.paidValue = paidValue;
    }

    /** Answers a load: no fill without a test's fill, else the ad that paying the fill makes. */
    protected static <T> void answer(AdLoadCallback<T> callback, AdValue fill, Function<AdValue, T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill == null) {
                callback.onAdFailedToLoad(LoadAdError.NO_FILL);
            } else {
                callback.onAdLoaded(ad.apply(fill));
            }
        });
    }

    /**
     * The activity is unused and no impression or click is reported; the SDK's ads also call
     * onAdImpression and onAdClicked.
     */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(paidValue);
            }
        });
        main.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
