/*
 * The ad data is fixed when the listener is built; only the placement is read per event.
 */
package ads.manager;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.AdRevenueLogger;

/**
 * Paid event of the splash full-screen ad: revenue to Adjust and Firebase, and the ad_paid event.
 */
public final class OpenOrInterPaidListener implements OnPaidEventListener {
    public final OpenAdsManager manager;
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId;
    public final String adapterName;
    public final String adType;

    public OpenOrInterPaidListener(OpenAdsManager manager, ResponseInfo responseInfo, Context context, String adUnitId, String adapterName, String adType) {
        this.manager = manager;
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterName = adapterName;
        this.adType = adType;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdRevenueLogger.trackAdRevenue(adValue, responseInfo);
        // manager.placement is read when each event arrives, so a placement changed after the show
        // is the one logged.
        AdRevenueLogger.logPaidEvent(context, adValue.getValueMicros(), adValue.getPrecisionType(), adUnitId, adapterName, adType, manager.placement);
        // Passes the value in raw micros, not converted.
        manager.logAdEvent("ad_paid", adType, adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
    }
}
