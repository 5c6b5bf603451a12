/*
 * Passes maxSize to Glide's LruCache and keeps an extra int kind beside it.
 */
package loader;

import com.bumptech.glide.util.LruCache;

/**
 * A least-recently-used cache of at most maxSize entries.
 */
public final class BoundedCache extends LruCache {
    public final int kind;

    public BoundedCache(int kind, long maxSize) {
        super(maxSize);
        this.kind = kind;
    }
}
