// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served): the
// component that FirebaseApp.get hands out, holding the app's one config.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigType {
    /**
     * There is a single config here, while Firebase keeps one per namespace.
     */
    private final RemoteConfig config;

    public RemoteConfigType(Context context) {
        this.config = new RemoteConfig(context);
    }

    public RemoteConfig get() {
        return config;
    }
}
