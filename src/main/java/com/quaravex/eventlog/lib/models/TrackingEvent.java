/*
 * Flat record for one tracked event, holding event, screen, action, experiment and ad details
 * alongside copies of the user, app and device fields that AppDeviceInfo also carries under the
 * same JSON keys. SyncEventWorker reads these records from the event database, sends each one to
 * the server and deletes the ones sent, and the Gson names set the keys used on the wire.
 */
package com.quaravex.eventlog.lib.models;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent {

    /**
     * With no SerializedName, Gson writes this field under its own name "eid".
     */
    public int eid;
    @SerializedName("event_name")
    public String eventName;
    @SerializedName("event_params")
    public String eventParams;
    @SerializedName("event_time")
    public long eventTime;
    /**
     * The event has both "screen" and "screen_name" keys, plus "action_screen" below.
     */
    @SerializedName("screen")
    public String screen;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("action_name")
    public String actionName;
    @SerializedName("note")
    public String note;
    @SerializedName("hash")
    public String hash;
    @SerializedName("advertising_id")
    public String advertisingId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("device_brand")
    public String deviceBrand;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("bundle_id")
    public String bundleId;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_version_code")
    public int appVersionCode;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("locale")
    public String locale;
    @SerializedName("platform")
    public String platform = "android";
    /**
     * The JSON key "action_day" differs from the field name activeDay.
     */
    @SerializedName("action_day")
    public int activeDay;
    @SerializedName("action_type")
    public String actionType;
    @SerializedName("action_screen")
    public String actionScreen;
    /**
     * Int fields such as this, variant and appVersionCode are sent as 0 when never set, not left
     * out.
     */
    @SerializedName("experiment_id")
    public int experimentId;
    @SerializedName("variant")
    public int variant;
    @SerializedName("ad_event")
    public String adEvent;
    @SerializedName("ad_type")
    public String adType;
    @SerializedName("ad_place")
    public String adPlace;
    @SerializedName("ad_unit_id")
    public String adUnitId;

    public static class Builder {
        private TrackingEvent trackingEvent;
    }
}
