package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

import m9.m_2;
import na.i_2;
import na.l_2;
import settings.AnalyticsConfig;

public final class AppConfig {
    public static volatile AppConfig instance;
    public na.d_2 remoteConfig;
    // Local values that take precedence over remote ones while debugging is enabled.
    public HashMap overrides = new HashMap();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Debug overrides win only while debugEnabled. Any failure returns false, including a call
     * before initialize or a non-Boolean override.
     */
    public final boolean getBoolean(String key) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                return ((Boolean) this.overrides.get(key)).booleanValue();
            }
            return this.remoteConfig.b(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A remote value of 0 counts as unset, so the caller's default is kept: remote 0 with j = 5000
     * returns 5000. Any exception also returns j.
     */
    public final long getLong(String key, long j) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                return ((Long) this.overrides.getOrDefault(key, Long.valueOf(j))).longValue();
            }
            long c = this.remoteConfig.c(key);
            if (c != 0) {
                j = c;
            }
        } catch (Exception e) {
        }
        return j;
    }

    /**
     * Failures return an empty string, but an override stored as null is returned as null.
     */
    public final String getString(String key) {
        try {
            if (AnalyticsConfig.getInstance().debugEnabled && this.overrides.containsKey(key)) {
                return (String) this.overrides.get(key);
            }
            return this.remoteConfig.d(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Errors are only logged. If one occurs before remoteConfig is assigned, the getters keep
     * returning their fallbacks.
     */
    public final void initialize(y8.e_2 componentContainer, long expired) {
        try {
            this.remoteConfig = ((l_2) componentContainer.b(l_2.class)).b();
            // expired = 3600000 gives an interval of 3600 seconds. Anything under 1000 truncates
            // to 0.
            i_2.a_2 builder = new i_2.a_2();
            // The interval is given in milliseconds and set in seconds.
            builder.a(expired / 1000);
            i_2 settings = new i_2(builder);
            na.d_2 config = this.remoteConfig;
            Tasks.call(config.c, new m_2(config, settings, 2));
            this.remoteConfig.a();
        } catch (Exception e) {
            Log.i("AppConfig", "init: ", e);
        }
    }
}
