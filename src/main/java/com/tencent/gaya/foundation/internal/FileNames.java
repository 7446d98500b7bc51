/*
 * Appends a dot and the extension: join("log", "txt") gives "log.txt".
 */
package com.tencent.gaya.foundation.internal;

public final class FileNames {
    public static String join(String path, String ext) {
        return path + "." + ext;
    }
}
