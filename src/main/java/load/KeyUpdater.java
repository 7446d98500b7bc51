/*
 * Contract that feeds an option's encoded key and its value into a digest.
 */
package load;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDiskCacheKey(byte[] keyBytes, Object obj, MessageDigest messageDigest);
}
