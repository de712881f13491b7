// Stand-in for the Firebase Remote Config task that stores new settings in a config
// (setConfigSettingsAsync; firebase-config is not served).
package configtasks;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;

public final class ConfigFetchTask implements Callable<Void> {
    private final RemoteConfig config;
    private final ConfigSettings settings;

    public ConfigFetchTask(RemoteConfig config, ConfigSettings settings, int kind) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // This only sets a field, while Firebase saves the settings to shared preferences.
        config.settings = settings;
        return null;
    }
}
