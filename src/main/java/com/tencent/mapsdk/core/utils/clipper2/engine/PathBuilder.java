/*
 * Turns each PointChain into a circular doubly linked ring of Vertex nodes, appending every
 * vertex to boundList. It then walks the ring once and tags the vertices where the y direction
 * reverses. Vertices where y stops rising and starts falling are passed to addPath, which records
 * a LocalMinimum and sets flag 0x8. Vertices where y stops falling and starts rising get flag 0x4. For
 * open paths, the first vertex also gets 0x1 and the last gets 0x2.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.ChainList;
import com.tencent.mapsdk.internal.PathContext;
import com.tencent.mapsdk.internal.PointChain;
import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.PathPoint;

import java.util.List;

/**
 * 路径构造器
 */
public abstract class PathBuilder {

    /**
     * 为顶点添加一个 LocalMinimum，已添加过（标志位 0x8）则跳过
     */
    public static void addPath(ClipperBase.Vertex bound, PathContext pathContext, boolean isOpen, List<LocalMinimum> polyPaths) {
        // Flag 0x8 makes the call idempotent, so a vertex reached twice yields only one LocalMinimum.
        if ((bound.flags & 0x8) != 0) {
            return;
        }
        bound.flags = (bound.flags | 0x8);
        polyPaths.add(new LocalMinimum(bound, pathContext, isOpen));
    }

    public static void processEdgeList(ChainList chainList, PathContext pathContext, boolean isOpen, List<LocalMinimum> resultPolyPaths,
                                List<ClipperBase.Vertex> boundList) {

        for (PointChain pointList : chainList) {
            ClipperBase.Vertex forwardBound = null, currentBound = null;
            for (PathPoint point : pointList) {
                if (forwardBound == null) {
                    forwardBound = new ClipperBase.Vertex(point, null);
                    boundList.add(forwardBound);
                    currentBound = forwardBound;
                } else if (forwardBound.point.isDifferent(point)) {
                    ClipperBase.Vertex nextBound = new ClipperBase.Vertex(point, forwardBound);
                    boundList.add(nextBound);
                    forwardBound.next = nextBound;
                    forwardBound = nextBound;
                }
            }

            // 不考虑仅有一个坐标点的多边形
            if (forwardBound == null || forwardBound.prev == null) {
                continue;
            }

            // A closed chain that repeats its first point at the end drops that last node from the
            // ring and from boundList.
            if (!isOpen && currentBound.point.isSame(forwardBound.point)) {
                boundList.remove(boundList.size() - 1);
                forwardBound = forwardBound.prev;
            }
            // Closes the ring in both directions, so every following walk can loop until it gets
            // back to currentBound.
            forwardBound.next = currentBound;
            currentBound.prev = forwardBound;

            // 闭合路径只剩一个顶点时忽略
            if (!isOpen && forwardBound == currentBound) {
                continue;
            }

            boolean y1, y2;
            ClipperBase.Vertex starter, locMin;
            if (isOpen) {
                // 开放路径跳过起点处的水平边
                for (locMin = currentBound.next; currentBound != locMin && locMin.point.y == currentBound.point.y; locMin = locMin.next) {
                    // NOP
                }
                // Looks at the first vertex with a different y; if the ring is fully level, locMin
                // comes back to the start and y1 is true.
                y1 = locMin.point.y <= currentBound.point.y;
                if (y1) {
                    // Flags are assigned before addPath, because addPath ORs in 0x8 and a later
                    // assignment would erase it.
                    currentBound.flags = 0x01;
                    addPath(currentBound, pathContext, true, resultPolyPaths);
                } else {
                    currentBound.flags = 0x05;
                }
            } else {
                // 闭合路径向前跳过与起点等高的顶点
                for (; !currentBound.equals(forwardBound) && forwardBound.point.y == currentBound.point.y; forwardBound = forwardBound.prev) {
                    // NOP
                }
                // 完全水平的闭合路径忽略
                if (currentBound.equals(forwardBound)) {
                    continue;
                }
                // y1 is true when the preceding vertex has a larger y, meaning the path arrives at
                // the start with y falling.
                y1 = forwardBound.point.y > currentBound.point.y;
            }

            // 沿路径检测走向的变化
            y2 = y1;
            starter = currentBound;
            locMin = currentBound.next;

            // For the square (0,0),(10,0),(10,10),(0,10), y1 starts true, (10,0) gets 0x4, and the
            // walk ends at (0,10) with y1 false.
            while(!currentBound.equals(locMin)) {
                if (locMin.point.y > starter.point.y && y1) {
                    starter.flags = (starter.flags | 0x4);
                    y1 = false;
                } else if (locMin.point.y < starter.point.y && !y1) {
                    addPath(starter, pathContext, isOpen, resultPolyPaths);
                    y1 = true;
                }
                starter = locMin;
                locMin = locMin.next;
            }

            // starter is now the last vertex before the start, because the walk stops as soon as
            // locMin returns to currentBound.
            if (isOpen) {
                starter.flags = (starter.flags | 0x2);
                if (y1) {
                    starter.flags = (starter.flags | 0x4);
                } else {
                    addPath(starter, pathContext, isOpen, resultPolyPaths);
                }
            } else if (y1 != y2) {
                if (y2) {
                    addPath(starter, pathContext, false, resultPolyPaths);
                } else {
                    starter.flags = (starter.flags | 0x4);
                }
            }
        }
    }

}
