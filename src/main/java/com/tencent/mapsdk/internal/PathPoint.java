/*
 * A point of a clipper path, in integer coordinates.
 */
package com.tencent.mapsdk.internal;

public final class PathPoint {
    public final long x;
    public final long y;

    public PathPoint(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public boolean isSame(PathPoint other) {
        return x == other.x && y == other.y;
    }

    public boolean isDifferent(PathPoint other) {
        return !isSame(other);
    }
}
