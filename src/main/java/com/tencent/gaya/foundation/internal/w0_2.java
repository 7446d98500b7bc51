package com.tencent.gaya.foundation.internal;

import java.io.File;

/**
 * File checks.
 */
public final class w0_2 {

    /**
     * Whether the file is there.
     */
    public static boolean a(File file) {
        return file.exists();
    }
}
