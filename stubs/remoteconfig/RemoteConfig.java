// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served). It
// holds the defaults the app sets and answers from them; a fetch completes at once and brings
// nothing new, as no config server is reached.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configstore.ConfigCache;
import configstore.ConfigSnapshot;

import java.util.concurrent.Executor;

public final class RemoteConfig {
    public final Context context;

    public final Executor executor = Runnable::run;

    public final ConfigCache defaultsCache = new ConfigCache();

    public volatile ConfigSettings settings;

    public RemoteConfig(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        ConfigSnapshot defaults = defaultsCache.get();
        // Only the defaults are read here, whereas Firebase would look at activated values first.
        return defaults == null ? "" : defaults.configs.optString(key, "");
    }

    /** "true", "1", "yes" and "on" read as true, in any case; anything else as false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        // Unlike Firebase, which also reads "t" and "y" as true, those read as false here.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    /** A value that is no whole number reads as 0. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Completes at once with false: nothing new was fetched or activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The fetch and activation the app asks for once it has set the config up. */
    public Task<Boolean> release() {
        return fetchAndActivate();
    }
}
