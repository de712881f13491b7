package com.quaravex.eventlog.lib.models;

import json.JsonKey;

public class TrackingEvent {

    public int eid;
    @JsonKey("event_name")
    public String eventName;
    @JsonKey("event_params")
    public String eventParams;
    @JsonKey("event_time")
    public long eventTime;
    @JsonKey("screen")
    public String screen;
    @JsonKey("screen_name")
    public String screenName;
    @JsonKey("action_name")
    public String actionName;
    @JsonKey("note")
    public String note;
    @JsonKey("hash")
    public String hash;
    @JsonKey("advertising_id")
    public String advertisingId;
    @JsonKey("user_id")
    public String userId;
    @JsonKey("device_type")
    public String deviceType;
    @JsonKey("device_brand")
    public String deviceBrand;
    @JsonKey("device_model")
    public String deviceModel;
    @JsonKey("device_id")
    public String deviceId;
    @JsonKey("device_name")
    public String deviceName;
    @JsonKey("bundle_id")
    public String bundleId;
    @JsonKey("app_version")
    public String appVersion;
    @JsonKey("app_version_code")
    public int appVersionCode;
    @JsonKey("os_version")
    public String osVersion;
    @JsonKey("locale")
    public String locale;
    @JsonKey("platform")
    public String platform = "android";
    /**
     * The field is activeDay but its key is "action_day".
     */
    @JsonKey("action_day")
    public int activeDay;
    @JsonKey("action_type")
    public String actionType;
    @JsonKey("action_screen")
    public String actionScreen;
    /**
     * experimentId and variant stay 0 when unset, because int fields cannot be null.
     */
    @JsonKey("experiment_id")
    public int experimentId;
    @JsonKey("variant")
    public int variant;
    @JsonKey("ad_event")
    public String adEvent;
    @JsonKey("ad_type")
    public String adType;
    @JsonKey("ad_place")
    public String adPlace;
    @JsonKey("ad_unit_id")
    public String adUnitId;

    public static class Builder {
        private TrackingEvent trackingEvent;
    }
}
