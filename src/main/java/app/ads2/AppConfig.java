/*
 * Process-wide holder for remotely fetched configuration values: initialize gets the RemoteConfig
 * from the Firebase component container and starts a fetch, and the getters read from it
 * afterwards. While AnalyticsConfig reports debug mode, an entry in overrides wins over the remote
 * value. Every getter catches all exceptions and returns a fallback. So before initialize, when
 * remoteConfig is still null, reads return false, the caller's default or an empty string instead
 * of crashing.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

import analytics.AnalyticsConfig;
import com.google.firebase.FirebaseApp;
import configtasks.ConfigFetchTask;
import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigType;

public final class AppConfig {
    public static volatile AppConfig instance;
    public RemoteConfig remoteConfig;
    // Local values that take precedence over remote ones while debugging is enabled.
    public HashMap overrides = new HashMap();

    /**
     * Creates the single instance on first call; being synchronized keeps two threads calling at
     * the same time from each building one.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final boolean getBoolean(String key) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                // A null or non-Boolean override makes this throw, and the catch then returns
                // false.
                return ((Boolean) this.overrides.get(key)).booleanValue();
            }
            return this.remoteConfig.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A remote value of 0 counts as unset, so the caller's default is kept: remote 0 with a default
     * of 5000 returns 5000. Any exception also returns defaultValue.
     */
    public final long getLong(String key, long defaultValue) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                // containsKey has already passed, so this default is not what a present key
                // returns; a null or non-Long override throws and ends at defaultValue.
                return ((Long) this.overrides.getOrDefault(key, Long.valueOf(defaultValue))).longValue();
            }
            long remoteValue = this.remoteConfig.getLong(key);
            if (remoteValue != 0) {
                defaultValue = remoteValue;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public final String getString(String key) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                return (String) this.overrides.get(key);
            }
            return this.remoteConfig.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public final void initialize(FirebaseApp componentContainer, long expired) {
        try {
            this.remoteConfig = componentContainer.get(RemoteConfigType.class).get();
            ConfigSettings.ConfigSettingsBuilder builder = new ConfigSettings.ConfigSettingsBuilder();
            // The interval is given in milliseconds and set in seconds.
            builder.setFetchInterval(expired / 1000);
            // With expired = 3600000 the builder gets 3600, and any expired below 1000 truncates
            // to 0.
            ConfigSettings settings = new ConfigSettings(builder);
            RemoteConfig config = this.remoteConfig;
            // The fetch is queued on the config's own executor, and initialize does not wait for
            // its result.
            Tasks.call(config.executor, new ConfigFetchTask(config, settings, 2));
            this.remoteConfig.release();
        } catch (Exception e) {
            Log.i("AppConfig", "init: ", e);
        }
    }
}
