package com.tencent.gaya.foundation.internal;

import java.io.File;

/**
 * File checks.
 */
public final class FileChecks {

    /**
     * Whether the file is there.
     */
    public static boolean exists(File file) {
        return file.exists();
    }
}
