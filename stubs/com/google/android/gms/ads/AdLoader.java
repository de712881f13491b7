// Stand-in for the Google Mobile Ads SDK's AdLoader (native ads). Each loadAd answers on the main
// looper: no fill through the AdListener, unless a test has called setTestFill; then the test's
// native ad goes to the OnNativeAdLoadedListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static NativeAd testFill;
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** For tests only: from now on every native load fills with this ad (null: no fill again). */
    public static void setTestFill(NativeAd ad) {
        testFill = ad;
    }

    public void loadAd(AdRequest request) {
        NativeAd fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null && builder.onNativeAdLoadedListener != null) {
                builder.onNativeAdLoadedListener.onNativeAdLoaded(fill);
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        AdListener adListener;

        /**
         * Both arguments are ignored; the SDK's loader requests ads for this unit id.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped, while the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
