package app.assistive;

import android.content.Context;

// ─── Holds a context together with a flag ───

public final class ContextHolder {
    /**
     * Pairs a context with a flag that starts false until set.
     */
    public final Context context;
    public boolean flag;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
