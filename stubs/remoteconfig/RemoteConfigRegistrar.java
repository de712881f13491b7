// Stand-in for Firebase Remote Config's component registrar (firebase-config is not served): the
// manifest names it to FirebaseApp's component discovery, as the library's own manifest would, so
// that FirebaseApp.get(RemoteConfigType.class) finds the config.
package remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public final class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // This requires only Context, while Firebase's registrar also depends on the app,
        // installations and executors.
        return Collections.singletonList(Component.builder(RemoteConfigType.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new RemoteConfigType(container.get(Context.class)))
                .build());
    }
}
