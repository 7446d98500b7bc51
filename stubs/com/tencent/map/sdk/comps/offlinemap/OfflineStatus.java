/*
 * Stand-in for the map SDK's offline-map item states.
 */
package com.tencent.map.sdk.comps.offlinemap;

public enum OfflineStatus {
    COMPLETED
}
