/*
 * Stand-in for a map SDK loader: it collects the values it is called back with and keeps the last
 * result record.
 */
package com.tencent.mapsdk.internal;

import java.util.ArrayList;
import java.util.List;

public class qf {
    public qg result;

    public static void b(qf loader, List requested, ArrayList received, Object value) {
        received.add(value);
    }

    public static void d(qf loader, qg result) {
        loader.result = result;
    }
}
