/*
 * Stand-in for the map SDK's element orders: by z-index, upwards (d) or downwards (c).
 */
package com.tencent.mapsdk.internal;

public final class as {
    public static int c(ep first, ep second) {
        return Integer.compare(second.zIndex, first.zIndex);
    }

    public static int d(ep first, ep second) {
        return Integer.compare(first.zIndex, second.zIndex);
    }
}
