/*
 * Holds option-to-value overrides in a hash-caching array map and serves as a cache Key.
 * updateDiskCacheKey walks the entries by index, encodes each option's key once into its keyBytes,
 * and lets that option's updater mix key bytes and value into the digest. get returns the stored
 * value or else the option's default, while equality and hashing delegate to the map.
 */
package load;

import arraymap.BaseArrayMap;
import cache.HashCachingArrayMap;

import java.security.MessageDigest;

public final class DecodeOptions implements Key {
    public final HashCachingArrayMap values = new HashCachingArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int index = 0;
        while (true) {
            BaseArrayMap map = this.values;
            // count is reread on every pass and the loop ends when index reaches it; an empty map
            // adds nothing to the digest.
            if (index < map.count) {
                Option option = (Option) map.keyAt(index);
                Object value = this.values.valueAt(index);
                KeyUpdater updater = option.updater;
                // Encoded with Key.CHARSET only on first use, then reused by later digests of the
                // same option.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.updateDiskCacheKey(option.keyBytes, value, messageDigest);
                index++;
            } else {
                return;
            }
        }
    }

    public final Object get(Option option) {
        BaseArrayMap map = this.values;
        // containsKey is checked first so that a stored null overrides the default instead of
        // falling back to it.
        if (map.containsKey(option)) {
            return map.getOrDefault(option, null);
        }
        return option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DecodeOptions) {
            return this.values.equals(((DecodeOptions) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
