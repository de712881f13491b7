/*
 * Records an ad-load failure and then fires a one-shot listener. Its only branch reads the three
 * untyped slots as a loader, an event label and a listener holder. It logs the failure, records it
 * through the loader, then runs the held listener and clears it.
 */
package app.task;

import android.util.Log;


import ads.manager.InterFloorsAdLoader;


import java.util.Objects;
import java.util.Optional;

import app.callbacks.ListenerHolder;

public final class AdLoadFailureTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AdLoadFailureTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default:
                InterFloorsAdLoader interFloorsAdLoader = (InterFloorsAdLoader) this.first;
                String str = (String) this.second;
                ListenerHolder listenerHolder = (ListenerHolder) this.third;
                // A null loader throws NullPointerException here, before anything is logged or
                // recorded.
                Objects.requireNonNull(interFloorsAdLoader);
                Log.d("InterFloorsAdLoader", "loadAd: load failed");
                interFloorsAdLoader.logEvent("ad_load_failed", str);
                Runnable runnable = (Runnable) listenerHolder.listener;
                Optional.ofNullable(runnable).ifPresent(Runnable::run);
                // Clearing after the call means a repeat run finds null, so Optional skips the
                // listener instead of firing it again.
                listenerHolder.listener = null;
                return;
        }
    }
}
