/*
 * maxSize repeats the capacity passed to the pool so callers can read it.
 */
package app.store;

import androidx.core.util.Pools;

/**
 * A thread-safe store of at most maxSize instances.
 */
public final class SizedStore extends Pools.SynchronizedPool {
    public final int maxSize;

    public SizedStore(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }
}
