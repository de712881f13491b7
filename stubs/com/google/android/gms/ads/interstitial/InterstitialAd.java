// Stand-in for the Google Mobile Ads SDK's InterstitialAd (loads and shows as FullScreenAd says): no fill,
// unless a test has called setTestFill.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private static AdValue testFill;

    InterstitialAd(String adUnitId, AdValue paidValue) {
        super(adUnitId, paidValue);
    }

    /** For tests only: from now on every load fills, and each show pays this value (null: no fill again). */
    public static void setTestFill(AdValue paidValue) {
        testFill = paidValue;
    }

    /**
     * Context and request are ignored; the SDK sends the request for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        answer(callback, testFill, paid -> new InterstitialAd(adUnitId, paid));
    }
}
