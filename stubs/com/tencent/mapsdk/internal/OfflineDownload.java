/*
 * Stand-in for the map SDK's offline-map download: its item, the listener to its state, and
 * whether its download has been started.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.sdk.comps.offlinemap.OfflineStatusChangedListener;

public class OfflineDownload {
    public Object item;
    public OfflineStatusChangedListener statusListener;
    public boolean downloading;

    public void startDownload() {
        downloading = true;
    }
}
