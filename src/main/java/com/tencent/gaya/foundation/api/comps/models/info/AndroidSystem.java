/*
 * Holds the network kinds a device connection is reported as.
 */
package com.tencent.gaya.foundation.api.comps.models.info;

public final class AndroidSystem {

    public enum NetworkType {
        NET_UNKNOWN,
        NET_NONE,
        NET_WIFI,
        NET_MOBILE
    }
}
