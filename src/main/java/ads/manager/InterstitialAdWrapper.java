/*
 * Wraps an interstitial ad from the Google Mobile Ads SDK behind AdWrapper, so OpenAdsManager can
 * show it like an app-open ad. Calls forward to the stored InterstitialAd when one is held;
 * otherwise they do nothing or return null or an empty string. Unlike the app-open wrapper, it
 * asks for a show delay.
 */
package ads.manager;

import android.app.Activity;


import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;


public final class InterstitialAdWrapper implements AdWrapper {
    public final int adType;
    public Object ad;

    /**
     * InterstitialReadyConsumer builds it with type 0, which makes toString use Object's default.
     */
    public InterstitialAdWrapper(Object object, int i) {
        this.adType = i;
        this.ad = object;
    }

    @Override
    public final void show(Activity activity) {
        InterstitialAd interstitialAd = (InterstitialAd) this.ad;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public final String getAdType() {
        return "interstitial";
    }

    @Override
    public final long getDelay() {
        // OpenAdsManager sees a delay above 0 and posts the show to the main looper 800 ms later.
        // By then its loading dialog is already up.
        return 800;
    }

    @Override
    public final void setPaidEventListener(OnPaidEventListener onPaidEventListener) {
        InterstitialAd interstitialAd = (InterstitialAd) this.ad;
        if (interstitialAd != null) {
            interstitialAd.setOnPaidEventListener(onPaidEventListener);
        }
    }

    @Override
    public final boolean isLoaded() {
        // Loaded means only that the ad reference is non-null.
        return ((InterstitialAd) this.ad) != null;
    }

    @Override
    public final void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        InterstitialAd interstitialAd = (InterstitialAd) this.ad;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        InterstitialAd interstitialAd = (InterstitialAd) this.ad;
        if (interstitialAd != null) {
            return interstitialAd.getResponseInfo();
        }
        return null;
    }

    @Override
    public final String getAdUnitId() {
        InterstitialAd interstitialAd = (InterstitialAd) this.ad;
        if (interstitialAd != null) {
            return interstitialAd.getAdUnitId();
        }
        return "";
    }

    @Override
    public final String toString() {
        switch (this.adType) {
            case 2:
                return '<' + ((String) this.ad) + '>';

            default:
                return super.toString();
        }
    }
}
