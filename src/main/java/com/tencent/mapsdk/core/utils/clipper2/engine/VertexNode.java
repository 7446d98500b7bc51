/*
 * Node of a circular doubly linked list of path points, tagged with an OutRec and an optional
 * JoinRecord.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.PathPoint;

/**
 * 节点
 */
public final class VertexNode {
    public final PathPoint point;
    public VertexNode prev;
    public VertexNode next;
    public JoinRecord joinRef;
    public OutRec outRec;

    public VertexNode(PathPoint point, OutRec outRec) {
        this.point = point;
        this.outRec = outRec;
        // A new node links to itself in both directions, so prev and next are never null after
        // construction.
        this.prev = this;
        this.next = this;
        this.joinRef = null;
    }
}
