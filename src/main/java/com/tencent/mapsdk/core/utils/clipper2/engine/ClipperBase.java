/*
 * The clipper's set-up: the input vertices that PathBuilder links into rings, and the orders in
 * which the sweep takes its local minima and intersections. A local minimum is a vertex with the
 * largest y of its neighbours, so the sweep runs from the largest y towards the smallest.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.PathPoint;

public class ClipperBase {

    /**
     * A vertex of an input ring; flags: 0x1 open start, 0x2 open end, 0x4 local max, 0x8 local min.
     */
    public static final class Vertex {
        public final PathPoint point;
        public Vertex prev;
        public Vertex next;
        public int flags;

        public Vertex(PathPoint point, Vertex prev) {
            this.point = point;
            this.prev = prev;
        }
    }

    /**
     * Sorts local minima for the sweep: the largest y first.
     */
    public static int compareLocalMinima(LocalMinimum first, LocalMinimum second) {
        return Long.compare(second.vertex.point.y, first.vertex.point.y);
    }

    /**
     * Sorts intersections as the sweep meets them: the largest y first, then from left to right.
     */
    public static int compareIntersectNodes(IntersectNode first, IntersectNode second) {
        if (first.point.y != second.point.y) {
            return Long.compare(second.point.y, first.point.y);
        }
        return Long.compare(first.point.x, second.point.x);
    }
}
