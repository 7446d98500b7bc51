/*
 * Holds a longitude and latitude pair and rejects values outside the valid degree ranges when it
 * is constructed.
 */
package app.shop;

public final class GeoPoint {
    public double lon;
    public double lat;

    public GeoPoint(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
        // Bounds are inclusive, and NaN fails both comparisons, so it throws.
        if (!(-180.0 <= lon && lon <= 180.0)) {
            throw new IllegalArgumentException("lon out of range");
        }
        if (!(-90.0 <= lat && lat <= 90.0)) {
            throw new IllegalArgumentException("lat out of range");
        }
    }
}
