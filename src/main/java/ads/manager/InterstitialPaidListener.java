package ads.manager;

import android.content.Context;

import app.ads.AdRevenueLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

/**
 * Revenue listener for interstitials from OpenAdsManagerImpl. Each paid event is sent to the same
 * three sinks as app open revenue.
 */
public final class  InterstitialPaidListener implements OnPaidEventListener {
    public final OpenAdsManagerImpl manager;
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId, adType, adId;

    public InterstitialPaidListener(OpenAdsManagerImpl manager, ResponseInfo responseInfo, Context context, String adUnitId, String adType, String adId) {
        this.manager = manager;
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        OpenAdsManagerImpl manager = this.manager;
        ResponseInfo responseInfo = this.responseInfo;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        String adType = this.adType;
        String adId = this.adId;

        Objects.requireNonNull(manager);
        AdRevenueLogger.trackAdRevenue(adValue, responseInfo);
        // adPlacement is read from the manager when the event arrives, not when the listener is
        // created.
        AdRevenueLogger.logPaidEvent(context,
            adValue.getValueMicros(),
            adValue.getPrecisionType(),
            adUnitId,
            adType,
            adId,
            manager.adPlacement);

        // The manager event gets the raw micros and the currency code.
        manager.logEventWithValue("ad_paid", adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
    }
}
