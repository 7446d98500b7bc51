/*
 * Named decode option carrying a key, a default value and a KeyUpdater that writes it into a disk
 * cache digest. Identity is the key alone: equals and hashCode ignore value and updater, so two
 * options with the same key collide as map keys. An empty key is rejected at construction.
 */
package load;

import android.text.TextUtils;

import app.callbacks.StringConcat;
import bitmap.StringKeyUpdater;

public final class Option {
    public static final StringKeyUpdater DEFAULT_UPDATER = new StringKeyUpdater(20);
    public final String key;     // 选项的唯一标识符
    public final Object value;   // 选项的默认值
    public final KeyUpdater updater; // 用于更新磁盘缓存键的逻辑
    /**
     * Filled lazily by DecodeOptions.updateDiskCacheKey; volatile so other threads see the bytes
     * once they are written.
     */
    public volatile byte[] keyBytes; // 键的编码缓存，用于缓存键计算

    public Option(String key, Object value, KeyUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor, and always uses
     * the shared DEFAULT_UPDATER.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.appendToString(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
