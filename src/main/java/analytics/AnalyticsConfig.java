/*
 * A lazily created singleton. The fields are flags and caches read by other classes. logEvent
 * converts a Bundle into a TrackingEvent, adds the device info when it is ready, and enqueues the
 * upload.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import api.ApiClient;

import com.quaravex.eventlog.lib.data.BaseEvent;
import com.quaravex.eventlog.lib.data.SendEventCallback;
import com.quaravex.eventlog.lib.models.AppDeviceInfo;
import com.quaravex.eventlog.lib.models.TrackingEvent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings and state of the event log, shared by the event classes, the ad code and the remote
 * config.
 */
public final class AnalyticsConfig {
    private static AnalyticsConfig instance;

    /** While set, events are only written to logcat and local config overrides win. */
    public boolean debugEnabled;

    /** While set, ad revenue is not logged to Firebase. */
    public boolean analyticsDisabled;

    /** Unique keys of the events already tracked once, kept in "analytic-pref"/"first_events". */
    public final Set<String> firstEvents = new HashSet<>();

    public final List revenueListeners = new ArrayList();

    /** The device half of every event, built off the main thread when the app starts. */
    public volatile AppDeviceInfo deviceInfo;

    /**
     * synchronized, so concurrent first callers still share one instance.
     */
    public static synchronized AnalyticsConfig getInstance() {
        if (instance == null) {
            instance = new AnalyticsConfig();
        }
        return instance;
    }

    /** The time of the first launch, which the Application stores; now when it is not stored yet. */
    public static long getFirstInstalledTime(Context context) {
        return context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE)
                .getLong("first_install_time", System.currentTimeMillis());
    }

    /**
     * Sends the event to the event server at once; when that fails, or no server is set, the event
     * is kept in the local database for SyncEventWorker.
     */
    public void logEvent(Context context, String name, Bundle params) {
        // The event time is taken here, when the event is built.
        TrackingEvent event = new TrackingEvent();
        event.eventName = name;
        event.eventTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // params must not be null. A key whose value fails to convert is logged and skipped, and
        // the other keys still go through.
        for (String key : params.keySet()) {
            try {
                json.put(key, JSONObject.wrap(params.get(key)));
            } catch (Exception e) {
                Log.e("AnalyticsConfig", "param " + key, e);
            }
        }
        event.eventParams = json.toString();
        // Bundle.getString gives null for absent keys, so those columns stay null.
        event.actionScreen = params.getString("action_screen");
        event.actionType = params.getString("action_type");
        event.actionName = params.getString("action_name");
        event.adEvent = params.getString("ad_event");
        event.adType = params.getString("ad_type");
        event.adPlace = params.getString("ad_place");
        event.adUnitId = params.getString("ad_unit_id");
        try {
            // A non-numeric value such as "abc" leaves activeDay at its default.
            event.activeDay = Integer.parseInt(params.getString("active_day", "0"));
        } catch (NumberFormatException ignored) {
        }
        // The volatile field is read once, so all device columns come from the same snapshot;
        // before it is built they stay unset.
        AppDeviceInfo device = deviceInfo;
        if (device != null) {
            event.platform = device.platform;
            event.advertisingId = device.advertisingId;
            event.userId = device.userId;
            event.bundleId = device.bundleId;
            event.appVersion = device.appVersion;
            event.appVersionCode = device.appVersionCode;
            event.deviceId = device.deviceId;
            event.deviceType = device.deviceType;
            event.deviceBrand = device.deviceBrand;
            event.deviceModel = device.deviceModel;
            event.deviceName = device.deviceName;
            event.osVersion = device.osVersion;
            event.locale = device.locale;
        }
        SendEventCallback callback = new SendEventCallback();
        // Only the application context is kept, so the pending upload does not hold an activity.
        callback.context = context.getApplicationContext();
        callback.event = event;
        callback.baseEvent = new BaseEvent();
        try {
            ApiClient.getAppApi().sendTrackingEvent(event).enqueue(callback);
        } catch (RuntimeException e) {
            // A runtime exception while building or enqueuing the call goes down the same failure
            // path as a failed request.
            callback.onFailure(null, e);
        }
    }
}
