/*
 * Stand-in for a map SDK receiver of results: it keeps the last one.
 */
package com.tencent.mapsdk.internal;

public class bn {
    public Object result;

    public static void g(bn receiver, Object result) {
        receiver.result = result;
    }
}
