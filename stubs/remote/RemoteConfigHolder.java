// Stand-in for the holder (remote.RemoteConfigHolder) in which the Application keeps the Firebase
// Remote Config instance (part of the Remote Config stand-in; firebase-config is not served).
package remote;

import remoteconfig.RemoteConfig;

public final class RemoteConfigHolder {
    public static RemoteConfigHolder instance;

    public RemoteConfig config;

    public RemoteConfigHolder(int kind, Object arg) {
    }
}
