/*
 * Turns each PointChain into a circular doubly linked ring of Vertex nodes, appending every
 * vertex to vertexList. It then walks the ring once and tags the vertices where the y direction
 * reverses. Vertices where y stops rising and starts falling are passed to addLocalMinimum, which records
 * a LocalMinimum and sets flag 0x8. Vertices where y stops falling and starts rising get flag 0x4. For
 * open paths, the first vertex also gets 0x1 and the last gets 0x2.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.ChainList;
import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.PathContext;
import com.tencent.mapsdk.internal.PathPoint;
import com.tencent.mapsdk.internal.PointChain;

import java.util.List;

/**
 * 路径构造器
 */
public abstract class PathBuilder {

    /**
     * 为顶点添加一个 LocalMinimum，已添加过（标志位 0x8）则跳过
     */
    public static void addLocalMinimum(ClipperBase.Vertex vertex, PathContext pathContext, boolean isOpen, List<LocalMinimum> localMinima) {
        // Flag 0x8 makes the call idempotent, so a vertex reached twice yields only one LocalMinimum.
        if ((vertex.flags & 0x8) != 0) {
            return;
        }
        vertex.flags = (vertex.flags | 0x8);
        localMinima.add(new LocalMinimum(vertex, pathContext, isOpen));
    }

    public static void processEdgeList(ChainList chainList, PathContext pathContext, boolean isOpen, List<LocalMinimum> localMinima,
                                List<ClipperBase.Vertex> vertexList) {

        for (PointChain path : chainList) {
            ClipperBase.Vertex lastVertex = null, firstVertex = null;
            for (PathPoint point : path) {
                if (lastVertex == null) {
                    lastVertex = new ClipperBase.Vertex(point, null);
                    vertexList.add(lastVertex);
                    firstVertex = lastVertex;
                } else if (lastVertex.point.isDifferent(point)) {
                    ClipperBase.Vertex nextVertex = new ClipperBase.Vertex(point, lastVertex);
                    vertexList.add(nextVertex);
                    lastVertex.next = nextVertex;
                    lastVertex = nextVertex;
                }
            }

            // 不考虑仅有一个坐标点的多边形
            if (lastVertex == null || lastVertex.prev == null) {
                continue;
            }

            // A closed chain that repeats its first point at the end drops that last node from the
            // ring and from vertexList.
            if (!isOpen && firstVertex.point.isSame(lastVertex.point)) {
                vertexList.remove(vertexList.size() - 1);
                lastVertex = lastVertex.prev;
            }
            // Closes the ring in both directions, so every following walk can loop until it gets
            // back to firstVertex.
            lastVertex.next = firstVertex;
            firstVertex.prev = lastVertex;

            // 闭合路径只剩一个顶点时忽略
            if (!isOpen && lastVertex == firstVertex) {
                continue;
            }

            boolean yFalling, yFallingAtStart;
            ClipperBase.Vertex vertex, following;
            if (isOpen) {
                // 开放路径跳过起点处的水平边
                for (following = firstVertex.next; firstVertex != following && following.point.y == firstVertex.point.y; following = following.next) {
                    // NOP
                }
                // Looks at the first vertex with a different y; if the ring is fully level, following
                // comes back to the start and yFalling is true.
                yFalling = following.point.y <= firstVertex.point.y;
                if (yFalling) {
                    // Flags are assigned before addLocalMinimum, because addLocalMinimum ORs in 0x8 and a later
                    // assignment would erase it.
                    firstVertex.flags = 0x01;
                    addLocalMinimum(firstVertex, pathContext, true, localMinima);
                } else {
                    firstVertex.flags = 0x05;
                }
            } else {
                // 闭合路径向前跳过与起点等高的顶点
                for (; !firstVertex.equals(lastVertex) && lastVertex.point.y == firstVertex.point.y; lastVertex = lastVertex.prev) {
                    // NOP
                }
                // 完全水平的闭合路径忽略
                if (firstVertex.equals(lastVertex)) {
                    continue;
                }
                // yFalling is true when the preceding vertex has a larger y, meaning the path arrives at
                // the start with y falling.
                yFalling = lastVertex.point.y > firstVertex.point.y;
            }

            // 沿路径检测走向的变化
            yFallingAtStart = yFalling;
            vertex = firstVertex;
            following = firstVertex.next;

            // For the square (0,0),(10,0),(10,10),(0,10), yFalling starts true, (10,0) gets 0x4, and the
            // walk ends at (0,10) with yFalling false.
            while(!firstVertex.equals(following)) {
                if (following.point.y > vertex.point.y && yFalling) {
                    vertex.flags = (vertex.flags | 0x4);
                    yFalling = false;
                } else if (following.point.y < vertex.point.y && !yFalling) {
                    addLocalMinimum(vertex, pathContext, isOpen, localMinima);
                    yFalling = true;
                }
                vertex = following;
                following = following.next;
            }

            // vertex is now the last vertex before the start, because the walk stops as soon as
            // following returns to firstVertex.
            if (isOpen) {
                vertex.flags = (vertex.flags | 0x2);
                if (yFalling) {
                    vertex.flags = (vertex.flags | 0x4);
                } else {
                    addLocalMinimum(vertex, pathContext, isOpen, localMinima);
                }
            } else if (yFalling != yFallingAtStart) {
                if (yFallingAtStart) {
                    addLocalMinimum(vertex, pathContext, false, localMinima);
                } else {
                    vertex.flags = (vertex.flags | 0x4);
                }
            }
        }
    }

}
