/*
 * The clipper's set-up: the input vertices that PathBuilder links into rings.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.Segment;

public class ClipperBase {

    /**
     * A vertex of an input ring; flags: 0x1 open start, 0x2 open end, 0x4 local max, 0x8 local min.
     */
    public static final class Bound {
        public final Segment point;
        public Bound prev;
        public Bound next;
        public int flags;

        public Bound(Segment point, Bound prev) {
            this.point = point;
            this.prev = prev;
        }
    }
}
