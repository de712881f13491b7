/*
 * Captures the ad's identity at creation and reports each paid event to the revenue loggers and to
 * the manager's event log.
 */
package ads.manager;

import android.content.Context;

import app.ads.AdRevenueLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

/**
 * Revenue listener for the open ads of OpenAdsManagerImpl. Each paid event is sent to the same
 * three sinks as resume app open revenue.
 */
public final class OpenAdPaidListener implements OnPaidEventListener {
    public final OpenAdsManagerImpl manager;
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId, adapterName, adType;

    public OpenAdPaidListener(OpenAdsManagerImpl manager, ResponseInfo responseInfo, Context context, String adUnitId, String adapterName, String adType) {
        this.manager = manager;
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterName = adapterName;
        this.adType = adType;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Copies the fields into locals before use; the event then works only from the locals.
        OpenAdsManagerImpl manager = this.manager;
        ResponseInfo responseInfo = this.responseInfo;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        String adapterName = this.adapterName;
        String adType = this.adType;

        // A null manager throws here, before any revenue is logged.
        Objects.requireNonNull(manager);
        AdRevenueLogger.trackAdRevenue(adValue, responseInfo);
        // adPlacement is read from the manager when the event arrives, not when the listener is
        // created.
        AdRevenueLogger.logPaidEvent(context,
            adValue.getValueMicros(),
            adValue.getPrecisionType(),
            adUnitId,
            adapterName,
            adType,
            manager.adPlacement);

        // The manager event gets the raw micros and the currency code.
        manager.logEventWithValue("ad_paid", adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
    }
}
