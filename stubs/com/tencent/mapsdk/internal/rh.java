/*
 * Stand-in for a map SDK receiver of numeric results: it keeps the last one.
 */
package com.tencent.mapsdk.internal;

public class rh {
    public Integer result;

    public static void a(rh receiver, Integer result) {
        receiver.result = result;
    }
}
