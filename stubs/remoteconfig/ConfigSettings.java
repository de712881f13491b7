// Stand-in for FirebaseRemoteConfigSettings and its Builder (firebase-config is not served).
package remoteconfig;

public final class ConfigSettings {
    public final long fetchInterval;

    public ConfigSettings(ConfigSettingsBuilder builder) {
        this.fetchInterval = builder.fetchInterval;
    }

    public static final class ConfigSettingsBuilder {
        long fetchInterval;

        public ConfigSettingsBuilder setFetchInterval(long fetchInterval) {
            // Unlike Firebase, a negative interval is not refused here.
            this.fetchInterval = fetchInterval;
            return this;
        }
    }
}
