/*
 * Key updater of an option: writes the option's key bytes, then its value as text, into the digest.
 */
package bitmap;

import java.security.MessageDigest;

import load.Key;
import load.KeyUpdater;

public final class StringKeyUpdater implements KeyUpdater {
    public final int kind;

    public StringKeyUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public void updateDiskCacheKey(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        messageDigest.update(String.valueOf(value).getBytes(Key.CHARSET));
    }
}
