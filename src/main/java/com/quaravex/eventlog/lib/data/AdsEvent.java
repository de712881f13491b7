/*
 * Builds an ad event named user_ads_event through chained setters, each of which puts one value
 * into the inherited bundle and returns this.
 */
package com.quaravex.eventlog.lib.data;

public class AdsEvent extends BaseEvent {
    public AdsEvent() {
        this.eventName = "user_ads_event";
    }

    public final AdsEvent setCurrency(String currency) {
        bundle.putString("currency", currency);
        return this;
    }

    public final AdsEvent setAdRevenue(double revenue) {
        // Stores revenue divided by 1,000,000, so 2,500,000 is stored as 2.5; the division is done
        // in double, so small inputs keep their fraction.
        bundle.putDouble("ad_revenue", revenue/1000000);
        return this;
    }

    public final AdsEvent setAdEvent(String event) {
        bundle.putString("ad_event", event);
        return this;
    }

    public final AdsEvent setAdPlace(String place) {
        bundle.putString("ad_place", place);
        return this;
    }

    public final AdsEvent setAdType(String type) {
        bundle.putString("ad_type", type);
        return this;
    }

    public final AdsEvent setAdUnitId(String id) {
        bundle.putString("ad_unit_id", id);
        return this;
    }
}
