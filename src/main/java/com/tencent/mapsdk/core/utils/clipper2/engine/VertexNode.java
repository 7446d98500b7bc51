/*
 * Node of a circular doubly linked list of Segment points, tagged with an OutRec and an optional
 * JoinRecord.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.Segment;

/**
 * 节点
 */
public final class VertexNode {
    public final Segment point;
    public VertexNode prev;
    public VertexNode next;
    public JoinRecord joinRef;
    public OutRec outRec;

    public VertexNode(Segment point, OutRec outRec) {
        this.point = point;
        this.outRec = outRec;
        // A new node links to itself in both directions, so prev and next are never null after
        // construction.
        this.prev = this;
        this.next = this;
        this.joinRef = null;
    }
}
