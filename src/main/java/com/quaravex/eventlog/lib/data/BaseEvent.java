/*
 * Collects event parameters in a Bundle and sends them through track, which subclasses reuse after
 * setting eventName and their own parameters. Outside debug mode, track adds active-day and
 * run-count values, flags the first send of each unique key, logs to Firebase Analytics, and
 * records the key in AnalyticsConfig and in shared preferences. In debug mode it only writes the
 * event to logcat. Both paths then pass the event to AnalyticsConfig.logEvent, and cacheEvent
 * stores an event locally when SendEventCallback reports a failed send.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsConfig;

import java.util.Objects;

import app.eventdb.EventRepository;

import ads.manager.AdCallbackTask;

public class BaseEvent {
    private static final String TAG = "BaseEvent";

    private static final String ACTIVE_DAY_PARAM = "active_day";

    private static final String APP_RUN_COUNT_PARAM = "app_run_count";

    private static final String IS_FIRST_EVENT_PARAM = "is_first_event";

    /**
     * Filled by subclass setters and by track itself; track adds to it without clearing, so values
     * stay in place for later calls.
     */
    public Bundle bundle = new Bundle();

    public String eventName = "";

    /**
     * Queues a task for the event on the repository's executor; ins is only checked for null.
     */
    public static void cacheEvent(BaseEvent ins, Context context, TrackingEvent event) {
        Objects.requireNonNull(ins);
        EventRepository eventRepository = EventRepository.getInstance(context);
        eventRepository.executor.execute(new AdCallbackTask(eventRepository, event, 4));
        Log.d(TAG, "cache Event to local -- " + event.eventName);
    }

    /**
     * unique key to push a first occurrence event
     */
    @NonNull
    public String getUniqueKey() {
        // An empty key turns off first-event flagging in track.
        return "";
    }

    public final void track(Context context) {
        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "EventName cannot be empty");
            return;
        }

        if (!AnalyticsConfig.getInstance().debugEnabled) {
            try {

                // event custom params
                long firstInstalledTime = AnalyticsConfig.getFirstInstalledTime(context);
                // Counts whole days since install, truncated: 36 hours is 129,600,000 ms /
                // 86,400,000 = 1.
                int activeDays = (int) ((System.currentTimeMillis() - firstInstalledTime) / (24 * 60 * 60 * 1000));
                bundle.putString(ACTIVE_DAY_PARAM, String.valueOf(activeDays));
                int run_count = context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE).getInt("app_run_count", 0);
                bundle.putString(APP_RUN_COUNT_PARAM, String.valueOf(run_count));

                String uniqueKey = getUniqueKey();
                // The flag is set only for a non-empty key that is not yet in firstEvents;
                // otherwise the parameter is left out rather than set to false.
                if (!TextUtils.isEmpty(uniqueKey) && !AnalyticsConfig.getInstance().firstEvents.contains(uniqueKey)) {
                    bundle.putBoolean(IS_FIRST_EVENT_PARAM, true);
                }

                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);


                // The key is saved after logEvent, so the send that carried is_first_event is the
                // one that registers it.
                if (!TextUtils.isEmpty(uniqueKey)) {
                    AnalyticsConfig config = AnalyticsConfig.getInstance();
                    if (!config.firstEvents.contains(uniqueKey)) {
                        config.firstEvents.add(uniqueKey);
                        // Writes the whole set back under first_events so it carries over to later
                        // runs.
                        context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE).edit()
                                .putStringSet("first_events", config.firstEvents).apply();
                    }
                }
            } catch (Exception exception) {
                // Any failure here is logged and swallowed; logEvent below still runs.
                Log.e(TAG, "push: error", exception);
            }
        } else {
            Log.d(TAG, "push: " + eventName+" "+bundle.toString());
        }
        Objects.requireNonNull(AnalyticsConfig.getInstance());

        AnalyticsConfig.getInstance().logEvent(context, eventName, bundle);
    }
}
