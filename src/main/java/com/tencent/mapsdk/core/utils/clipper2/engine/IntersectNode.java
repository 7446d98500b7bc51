/*
 * Immutable record of a Segment point and the two ActiveEdge objects passed in, stored in argument
 * order as leftOut and rightOut.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.Segment;

/**
 * 两条活跃边的交点
 */
public final class IntersectNode {

    public final Segment point;
    public final ActiveEdge leftOut;
    public final ActiveEdge rightOut;

    public IntersectNode(ActiveEdge edge1, ActiveEdge edge2, Segment point) {
        this.point = point;
        this.leftOut = edge1;
        this.rightOut = edge2;
    }

}
