/*
 * Null-safe emptiness checks; isTrimEmpty also counts text that trims to nothing as empty.
 */
package com.tencent.gaya.framework.tools;

public final class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isTrimEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
