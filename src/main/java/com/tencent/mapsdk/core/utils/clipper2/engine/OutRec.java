/*
 * Mutable record of public fields with no behaviour; every field keeps its Java default (0, null,
 * false) until it is assigned. pathPoints is a raw ArrayList, so its element type is not checked.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.PointChain;
import com.tencent.mapsdk.internal.PolyNode;
import com.tencent.mapsdk.internal.SplitInfo;

import java.util.ArrayList;

/**
 * 输出点集
 */
public final class OutRec {
    public int index;
    public ArrayList pathPoints;
    public VertexNode vertexRoot;
    public boolean isOpen;
    public OutRec prevOut;
    public ActiveEdge leftEdge;
    public ActiveEdge rightEdge;
    public OutRec nextOut;
    public PointChain pointList;
    public PolyNode polyNode;
    public SplitInfo splitInfo;
}
