package analytics;

import android.content.Context;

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
}
