/*
 * Reports revenue each time an app-open ad shown from the resume flow is paid. It passes the value
 * to AdRevenueLogger twice: once as revenue tracking with the response info, once as a paid event
 * tagged app_open and resume. It then logs an ad_paid event through ResumeAdsManagerImpl.
 */
package ads.manager;

import android.content.Context;

import app.ads.AdRevenueLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final ResumeAdsManagerImpl manager;
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId, placement;

    /**
     * The response info, ad unit id and placement are captured when the listener is built, so each
     * paid event reports the ad that was showing at that time.
     */
    public AppOpenPaidListener(ResumeAdsManagerImpl manager, ResponseInfo responseInfo, Context context, String adUnitId, String placement) {
        this.manager = manager;
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        ResumeAdsManagerImpl manager = this.manager;
        ResponseInfo responseInfo = this.responseInfo;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        String placement = this.placement;
        Objects.requireNonNull(manager);
        AdRevenueLogger.trackAdRevenue(adValue, responseInfo);
        AdRevenueLogger.logPaidEvent(context,
            adValue.getValueMicros(),
            adValue.getPrecisionType(),
            adUnitId,
            placement,
            "app_open",
            "resume");

        // The value stays in micros here, so 1,500,000 stands for 1.5 in the currency code given.
        manager.logEventWithValue("ad_paid", adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
    }
}
