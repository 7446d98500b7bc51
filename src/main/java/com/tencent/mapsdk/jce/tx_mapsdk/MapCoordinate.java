/*
 * A POI's position, latitude and longitude in degrees, as a Jce record: latitude under tag 0 and
 * longitude under tag 1.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class MapCoordinate extends JceData {

    public double latitude;
    public double longitude;

    @Override
    public final String className() {
        // The record name handed to the Jce layer; it uses the tx_mapsdk prefix rather than the
        // Java package.
        return "tx_mapsdk.MapCoordinate";
    }

    @Override
    public final void display(StringBuilder output, int level) {
        // Labelled form: a latitude line, then a longitude line, at the given indent level.
        JceDisplayer displayer = new JceDisplayer(output, level);
        displayer.displayDouble("latitude", this.latitude);
        displayer.displayDouble("longitude", this.longitude);
    }

    @Override
    public final void displaySimple(StringBuilder output, int level) {
        JceDisplayer displayer = new JceDisplayer(output, level);
        // Simple form: the two values joined by '|', for example 39.9|116.3; only latitude passes
        // true, so no separator trails.
        displayer.displaySimpleDouble(this.latitude, true);
        displayer.displaySimpleDouble(this.longitude, false);
    }

    @Override
    public final boolean equals(Object o) {
        // Each coordinate is compared through JceUtil.equals rather than with ==.
        return o instanceof MapCoordinate && JceUtil.equals(this.latitude, ((MapCoordinate) o).latitude)
                && JceUtil.equals(this.longitude, ((MapCoordinate) o).longitude);
    }

    @Override
    public final int hashCode() {
        // Combines both coordinates as the latitude hash times 31 plus the longitude hash.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        // Reads tags 0 and 1, the same tags writeTo uses, so a record written here reads back into
        // both fields.
        this.latitude = inputStream.readDouble(this.latitude, 0, false);
        this.longitude = inputStream.readDouble(this.longitude, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        outputStream.writeDouble(this.latitude, 0);
        outputStream.writeDouble(this.longitude, 1);
    }
}
