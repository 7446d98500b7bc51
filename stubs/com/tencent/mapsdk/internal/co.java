/*
 * Stand-in for a map SDK receiver of text results: it keeps the last text it was given.
 */
package com.tencent.mapsdk.internal;

public final class co {
    public static String last;

    public static void g(String text) {
        last = text;
    }
}
