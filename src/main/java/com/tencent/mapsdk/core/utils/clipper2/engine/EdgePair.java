/*
 * Immutable pair of VertexNode references: start is the first constructor argument and end is the
 * second.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

/**
 * 节点对
 */
public final class EdgePair {
    public final VertexNode start;
    public final VertexNode end;

    public EdgePair(VertexNode start, VertexNode end) {
        this.start = start;
        this.end = end;
    }
}
