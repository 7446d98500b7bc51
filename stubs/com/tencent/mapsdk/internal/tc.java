/*
 * Stand-in for the map SDK's readers of (key, value) pairs: g, i and l give the key; h, k and m
 * give the value.
 */
package com.tencent.mapsdk.internal;

import android.util.Pair;

public final class tc {
    public static Object g(Pair pair) {
        return pair.first;
    }

    public static Object h(Pair pair) {
        return pair.second;
    }

    public static Object i(Pair pair) {
        return pair.first;
    }

    public static Object k(Pair pair) {
        return pair.second;
    }

    public static Object l(Pair pair) {
        return pair.first;
    }

    public static Object m(Pair pair) {
        return pair.second;
    }
}
