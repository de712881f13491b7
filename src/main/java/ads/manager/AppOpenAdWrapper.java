/*
 * Wraps an app-open ad from the Google Mobile Ads SDK behind AdWrapper. Each delegating method
 * casts the stored object to AppOpenAd and forwards the call. When no ad is held, it does nothing
 * or returns null or an empty string.
 */
package ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;

public final class AppOpenAdWrapper implements AdWrapper {
    /**
     * Held as Object; the delegating methods cast it to AppOpenAd.
     */
    public Object ad;

    public final int adType;

    public AppOpenAdWrapper(AppOpenAd appOpenAd) {
        adType = 0;
        this.ad = appOpenAd;
    }

    @Override
    public final void show(Activity activity) {
        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        if (appOpenAd != null) {
            appOpenAd.show(activity);
        }
    }

    @Override
    public final String getAdType() {
        return "app_open";
    }

    @Override
    public final void setPaidEventListener(OnPaidEventListener onPaidEventListener) {
        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        if (appOpenAd != null) {
            appOpenAd.setOnPaidEventListener(onPaidEventListener);
        }
    }

    @Override
    public final boolean isLoaded() {
        // Loaded means only that an ad object is held. getDelay is not overridden, so showAd
        // displays app-open ads at once.
        return ((AppOpenAd) this.ad) != null;
    }

    @Override
    public final void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        if (appOpenAd != null) {
            return appOpenAd.getResponseInfo();
        }
        // Null when no ad is held; showAd reads this only after isLoaded returns true.
        return null;
    }

    @Override
    public final String getAdUnitId() {
        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        if (appOpenAd != null) {
            return appOpenAd.getAdUnitId();
        }
        // An empty string rather than null, so callers that log or concatenate the id need no null
        // check.
        return "";
    }

    @Override
    public final String toString() {
        switch (this.adType) {
            case 1:
                return ((Field) this.ad).toString();

            default:
                return super.toString();
        }
    }
}
