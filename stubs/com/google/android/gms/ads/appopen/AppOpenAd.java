// Stand-in for the Google Mobile Ads SDK's AppOpenAd. Each load answers through its callback on the
// main looper: no fill, unless a test has called setTestFill; then a loaded ad whose show reports
// showed, the test's paid value, then dismissed (there is no ad screen to close).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd {
    private static AdValue testFill;
    private final String adUnitId;
    private final AdValue paidValue;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    AppOpenAd(String adUnitId, AdValue paidValue) {
        this.adUnitId = adUnitId;
        this.paidValue = paidValue;
    }

    /** For tests only: from now on every load fills, and each show pays this value (null: no fill again). */
    public static void setTestFill(AdValue paidValue) {
        testFill = paidValue;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        AdValue fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill == null) {
                callback.onAdFailedToLoad(LoadAdError.NO_FILL);
            } else {
                callback.onAdLoaded(new AppOpenAd(adUnitId, fill));
            }
        });
    }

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

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
