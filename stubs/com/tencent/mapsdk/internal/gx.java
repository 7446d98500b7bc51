/*
 * Stand-in for a map SDK receiver of text results: it keeps the last one.
 */
package com.tencent.mapsdk.internal;

public class gx {

    public static class a_2 {
        public String result;

        public static void b(a_2 receiver, String result) {
            receiver.result = result;
        }
    }
}
