/*
 * Forwards each banner paid event to three places in a fixed order: revenue tracking with the
 * response info, the paid-event log with ad unit, adapter, format and placement, and the banner
 * manager's detailed ad_paid event with value and currency. The context, ad unit, placement and
 * adapter name are given at construction and reused for every paid event.
 */
package app.ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.AdRevenueLogger;

/**
 * Paid event of a banner: revenue to Adjust and Firebase, and the banner's ad_paid event.
 */
public final class BannerPaidEventListener implements OnPaidEventListener {
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId;
    public final String placement;
    public final String adapterName;

    public BannerPaidEventListener(ResponseInfo responseInfo, Context context, String adUnitId, String placement, String adapterName) {
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.adapterName = adapterName;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdRevenueLogger.trackAdRevenue(adValue, responseInfo);
        // The value is passed in micros, exactly as getValueMicros returns it.
        AdRevenueLogger.logPaidEvent(context, adValue.getValueMicros(), adValue.getPrecisionType(), adUnitId, adapterName, "banner", placement);
        BannerAdsManagerImpl.logAdEventDetailed(context, adUnitId, placement, "ad_paid", adValue.getValueMicros(), adValue.getCurrencyCode());
    }
}
