/*
 * Holds a longitude/latitude pair of doubles as a Jce record. writeTo stores longitude under tag 0
 * and latitude under tag 1, and readFrom reads them back in that same order. display and
 * displaySimple print the pair as text. Both fields are public, so callers can change them
 * directly or through the setters. PolygonInfo and PolylineInfo use this type for their vertex
 * lists, and PolylineInfo also uses it for its origin.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class Point extends JceData implements Cloneable {

    public double longitude;
    public double latitude;

    /**
     * Both coordinates start at 0.0, and readFrom passes the current values to the stream as its
     * fallbacks.
     */
    public Point() {
        longitude = 0.0;
        latitude = 0.0;
    }

    public Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.Point";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.Point";
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone copies the two doubles into a new Point, and the catch branch returns
            // null instead of throwing.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void display(StringBuilder output, int level) {
        JceDisplayer displayer = new JceDisplayer(output, level);
        displayer.displayDouble("longitude", this.longitude);
        displayer.displayDouble("latitude", this.latitude);
    }

    @Override
    public final void displaySimple(StringBuilder output, int level) {
        // Prints the bare values joined by a pipe without a JceDisplayer, so longitude 116.3 and
        // latitude 39.9 print as 116.3|39.9.
        output.append(this.longitude);
        output.append("|");
        output.append(this.latitude);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Point)) {
            return false;
        }

        Point point = (Point) o;
        // Both coordinates are compared through JceUtil.equals rather than with ==.
        return JceUtil.equals(this.longitude, point.longitude)
                && JceUtil.equals(this.latitude, point.latitude);
    }

    // No key fields are defined, so no hash is computed.
    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        // The tags 0 and 1 must match writeTo, and both reads pass true, unlike the all-false
        // reads in PolygonInfo and PolylineInfo.
        this.longitude =
                inputStream.readDouble(this.longitude, 0, true);
        this.latitude =
                inputStream.readDouble(this.latitude, 1, true);
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        // Writes longitude before latitude in tag order, and changing either tag makes this out of
        // step with readFrom.
        outputStream.writeDouble(this.longitude, 0);
        outputStream.writeDouble(this.latitude, 1);
    }
}
