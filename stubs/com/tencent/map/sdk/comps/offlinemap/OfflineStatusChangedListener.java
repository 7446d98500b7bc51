/*
 * Stand-in for the map SDK's listener to the state of an offline-map item.
 */
package com.tencent.map.sdk.comps.offlinemap;

public interface OfflineStatusChangedListener {
    void onStatusChanged(Object item, OfflineStatus status);
}
