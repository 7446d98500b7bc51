/*
 * Creates a new instance of the nested pack type, passes it to the wrapper's a method, and returns
 * that same instance.
 */
package com.tencent.gaya.foundation.internal;

public final class BeaconPackFactory {
    public static com.tencent.tmsbeacon.pack.a_2.a_3 createBeaconPack(com.tencent.tmsbeacon.pack.a_2 wrapper) {
        final com.tencent.tmsbeacon.pack.a_2.a_3 pack = new com.tencent.tmsbeacon.pack.a_2.a_3();
        wrapper.a(pack);
        return pack;
    }
}
