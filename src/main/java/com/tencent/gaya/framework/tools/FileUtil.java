package com.tencent.gaya.framework.tools;

import java.io.File;

public final class FileUtil {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
