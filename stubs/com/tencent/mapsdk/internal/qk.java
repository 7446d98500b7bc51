/*
 * Stand-in for a map SDK task: it counts how often it has run.
 */
package com.tencent.mapsdk.internal;

public class qk {
    public int runs;

    public static void c(qk task) {
        task.runs++;
    }
}
