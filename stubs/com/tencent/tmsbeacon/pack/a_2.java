/*
 * Stand-in for an obfuscated pack holder of the analytics SDK (its jar's spelling is kept): it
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
