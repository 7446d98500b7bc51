package model;

import android.util.LruCache;

/** A least-recently-used cache of at most maxSize entries. */
public final class SizedCache extends LruCache<Object, Object> {
    public SizedCache(long maxSize) {
        super((int) maxSize);
    }
}
