/*
 * Stand-in for the map SDK's LocationRegion: the region the device is located in, and the listener
 * told when it changes. Nothing detects a region here, so a region has no name unless one is set.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LocationRegion {

    public RegionName regionName;

    public enum RegionName {
    }

    public interface LocationRegionChangedListener {
        void onLocationRegionChanged(LocationRegion previous, LocationRegion current);
    }
}
