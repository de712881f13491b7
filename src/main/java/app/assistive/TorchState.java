/*
 * Mutable holder tying a context to one public boolean that callers read and write directly.
 */
package app.assistive;

import android.content.Context;

// ─── Holds a context together with a flag ───

public final class TorchState {
    /**
     * Pairs a context with a flag that starts false until set.
     */
    public final Context context;
    public boolean flag;

    public TorchState(Context context) {
        this.context = context;
    }
}
