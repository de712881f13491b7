/*
 * A Runnable that picks its behaviour from a kind code over two untyped slots. One branch runs a
 * command and then tells its ExecutorLock to run the next one. Two branches forward both slots to
 * static helpers. The default branch publishes a value into a DeferredHolder and notifies the
 * handler that was waiting for it.
 */
package app.task;

import androidx.appcompat.widget.f1_2;

import be.j_2;

import deferred.DeferredHolder;

import values.DeferredSupport;
import values.DeferredValue;

public final class CommandRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CommandRunnable(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeferredSupport.Handler handler;
        switch (this.kind) {
            case 0:
                f1_2.b(this.first);
                j_2.g(null, "this$0");
                throw null;
            case 1:
                Runnable runnable = (Runnable) this.first;
                ExecutorLock executorLock = (ExecutorLock) this.second;
                j_2.g(runnable, "$command");
                j_2.g(executorLock, "this$0");
                try {
                    runnable.run();
                    return;
                } finally {
                    // Because this sits in finally, the lock moves on to the next command even
                    // when the current one throws.
                    executorLock.runNext();
                }
            case 2:
                com.applovin.exoplayer2.d.g.a_2.c((com.applovin.exoplayer2.d.g.a_2) this.first,
                        (com.applovin.exoplayer2.d.g) this.second);
                return;
            case 3:
                com.applovin.exoplayer2.m.n.a_2.d((com.applovin.exoplayer2.m.n.a_2) this.first,
                        (com.applovin.exoplayer2.c.e_2) this.second);
                return;
            default:
                DeferredHolder deferredHolder = (DeferredHolder) this.first;
                DeferredValue deferredValue = (DeferredValue) this.second;
                Object empty = DeferredHolder.EMPTY;
                Object current = deferredHolder.value;
                // The holder must still contain the EMPTY sentinel, so a second provide is
                // rejected before any state changes.
                if (current != empty) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // Reading and clearing the pending handler and storing the value happen under the
                // holder's lock, so they change together; the callback itself runs after the lock
                // is released.
                synchronized (deferredHolder) {
                    handler = deferredHolder.pendingHandler;
                    deferredHolder.pendingHandler = null;
                    deferredHolder.value = deferredValue;
                }
                handler.onAvailable(deferredValue);
                return;
        }
    }
}
