/*
 * A point of a clipper path, in integer coordinates.
 */
package com.tencent.mapsdk.internal;

public final class Segment {
    public final long x;
    public final long y;

    public Segment(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public boolean isSame(Segment other) {
        return x == other.x && y == other.y;
    }

    public boolean isDifferent(Segment other) {
        return !isSame(other);
    }
}
