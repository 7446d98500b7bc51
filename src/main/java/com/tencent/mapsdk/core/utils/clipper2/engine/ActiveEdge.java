/*
 * Mutable record of one edge that the sweep line crosses, held in public fields and with no
 * behaviour of its own.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.PathPoint;

/**
 * 活跃边，扫描线穿过的多边形边
 */
public final class ActiveEdge {

    public ActiveEdge prevActive;
    public ActiveEdge nextActive;

    public double slope;
    public ActiveEdge sortNext;

    public long sortKey;

    public int windCount;  // 绕线计数
    public int windDelta;  // 绕线增量
    public int windState;  // 绕线状态位

    public LocalMinimum localMinimum;
    public PathPoint leftPoint;    // 边左侧坐标点
    public PathPoint rightPoint;   // 边右侧坐标点
    public ClipperBase.Vertex localMinVertex; // 局部最小坐标点

    public OutRec outRec;

    public ActiveEdge prevInSeq;
    public ActiveEdge nextInSeq;
    public int outIndex;
    public boolean isLeftBound;    // 是否为左边

    /**
     * Each edge gets its own LocalMinimum, and windState starts at 1 rather than at Java's default of
     * 0.
     */
    public ActiveEdge() {
        localMinimum = new LocalMinimum();
        isLeftBound = false;
        windState = 1;
    }

}
