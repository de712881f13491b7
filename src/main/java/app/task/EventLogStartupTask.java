/*
 * Increments a launch counter in private preferences, puts a new device-info object on the shared
 * analytics config, makes sure WorkManager is initialized, and enqueues a one-time event sync that
 * waits for a connected network. The initialization check must come before getInstance, which
 * needs WorkManager to be initialized already.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import analytics.AnalyticsConfig;

import com.quaravex.eventlog.lib.models.AppDeviceInfo;
import com.quaravex.eventlog.lib.sync.SyncEventWorker;

/**
 * The event log's start-up work, run off the main thread at each launch: it counts the run, builds
 * the device identity that every event carries, and schedules the upload of the kept events for
 * when the device is online.
 */
public final class EventLogStartupTask implements Runnable {
    private final AnalyticsConfig config;
    private final Context context;

    public EventLogStartupTask(AnalyticsConfig config, Context context, int kind) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        SharedPreferences prefs = context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE);
        // A missing counter reads as 0, so the first run stores 1; apply writes in the background.
        prefs.edit().putInt("app_run_count", prefs.getInt("app_run_count", 0) + 1).apply();
        config.deviceInfo = new AppDeviceInfo(context);
        // No manifest merger adds WorkManager's own initializer, so the app starts it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(SyncEventWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // With KEEP, a sync already pending under the same unique name stays and this request is
        // dropped, so repeated offline launches queue a single upload.
        WorkManager.getInstance(context).enqueueUniqueWork("sync_events", ExistingWorkPolicy.KEEP, sync);
    }
}
