package app.bitmappool;

import java.util.ArrayDeque;

import util.Utils;

/**
 * Keeps at most 20 idle objects. Beyond that, released objects are simply dropped.
 */
public abstract class ObjectPool<T extends Poolable> {
    public final ArrayDeque pool;

    public abstract T create();

    public ObjectPool() {
        // Reads Utils so its static state is loaded before the pool is created.
        char[] chars = Utils.charTable;
        this.pool = new ArrayDeque(20);
    }

    public final T acquire() {
        T t = (T) ((Poolable) this.pool.poll());
        // An empty pool falls back to create, so acquire never returns null unless create does.
        return t == null ? (T) create() : t;
    }

    public final void release(T t) {
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }
}
