// Stand-in for Firebase Remote Config's cache of one config set (firebase-config is not served):
// it keeps the snapshot in memory.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCache {
    private volatile ConfigSnapshot snapshot;

    public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        // Unlike Firebase, nothing is written to disk here.
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }

    public ConfigSnapshot get() {
        return snapshot;
    }
}
