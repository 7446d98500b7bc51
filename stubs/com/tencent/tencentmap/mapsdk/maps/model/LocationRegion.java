/*
 * Stand-in for the map SDK's LocationRegion: the region the device is located in, and the listener
 * told when it changes.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LocationRegion {

    public interface LocationRegionChangedListener {
        void onLocationRegionChanged(LocationRegion previous, LocationRegion current);
    }
}
