/*
 * Immutable record of a crossing point and the two ActiveEdge objects passed in, stored in argument
 * order as leftOut and rightOut.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.PathPoint;

/**
 * 两条活跃边的交点
 */
public final class IntersectNode {

    public final PathPoint point;
    public final ActiveEdge leftOut;
    public final ActiveEdge rightOut;

    public IntersectNode(ActiveEdge leftOut, ActiveEdge rightOut, PathPoint point) {
        this.point = point;
        this.leftOut = leftOut;
        this.rightOut = rightOut;
    }

}
