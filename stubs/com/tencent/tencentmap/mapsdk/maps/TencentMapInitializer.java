/*
 * Stand-in for the map SDK's initializer: the host's privacy consent and the SDK start, without
 * which a MapView gives no map.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    static boolean agreed;
    static boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void start(Context context) {
        started = agreed;
    }
}
