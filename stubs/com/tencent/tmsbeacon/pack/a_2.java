/*
 * Stand-in for a pack holder of the analytics SDK, under the short names the code calls it by: it
 * records the packs handed to a().
 */
package com.tencent.tmsbeacon.pack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {

    public final List<a_3> packs = new CopyOnWriteArrayList<>();

    public void a(a_3 pack) {
        packs.add(pack);
    }

    public static class a_3 {
    }
}
