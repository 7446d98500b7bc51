/*
 * Stand-in for the map SDK's marker options: position, anchor (fractions of the icon), icon and
 * title of a marker to add.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    final LatLng position;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    BitmapDescriptor icon;
    String title = "";

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
