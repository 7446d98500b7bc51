/*
 * Array map that computes its hash code once and again only after a put.
 */
package cache;

import arraymap.BaseArrayMap;

public final class HashCachingArrayMap extends BaseArrayMap {
    public int cachedHash;

    @Override
    public Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }
}
