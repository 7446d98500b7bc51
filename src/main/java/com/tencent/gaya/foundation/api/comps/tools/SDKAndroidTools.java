/*
 * Android helpers: a lazily started background HandlerThread shared across the SDK, and a
 * comparison of dotted version strings.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import android.os.HandlerThread;
import android.os.Looper;

public final class SDKAndroidTools {

    private static HandlerThread sBackgroundThread;

    /**
     * SDK共用的后台线程Looper
     */
    public static synchronized Looper getDefBackgroundLooper() {
        // The thread is created and started only on the first call. The class-level synchronized
        // keeps concurrent first calls from starting two threads.
        if (sBackgroundThread == null) {
            sBackgroundThread = new HandlerThread("gaya-background");
            sBackgroundThread.start();
        }
        // HandlerThread.getLooper blocks until the started thread has prepared its Looper.
        return sBackgroundThread.getLooper();
    }

    public static final class ApiLevelUtil {

        /**
         * 按点分的前parts段数字比较版本，version低于target时返回true，缺少或非数字的段按0计
         */
        public static boolean compareLowThanTarget(String version, String target, int parts) {
            // A null version or target acts as an empty list, so every one of its parts reads as
            // 0.
            String[] v = version == null ? new String[0] : version.split("\\.");
            String[] t = target == null ? new String[0] : target.split("\\.");
            for (int i = 0; i < parts; i++) {
                int a = number(v, i);
                int b = number(t, i);
                // The first differing part decides. For '1.10.2' against '1.9' with parts 3: 1
                // equals 1, then 10 > 9, so false. Equal over all parts, as '2.0' against '2', or
                // parts of 0 or less, also gives false.
                if (a != b) {
                    return a < b;
                }
            }
            return false;
        }

        private static int number(String[] parts, int index) {
            try {
                // An index past the end, or a part such as 'beta' that is not a number, counts as
                // 0; trim allows spaces around a number.
                return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
