/*
 * Mutable record linking two VertexNode instances, with joined starting false.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

/**
 * 两个节点之间的连接记录
 */
public final class JoinRecord {
    public VertexNode startNode;
    public VertexNode endNode;
    public boolean joined;
}
