/*
 * Feeds point lists through PathBuilder.processEdgeList to check the vertex list, vertex flags,
 * ring links and local minima it appends. It then checks the order that two ComparatorDispatch
 * instances impose on local minima and on intersection nodes. Successive processEdgeList calls
 * append to the same lists, so indices carry on from one path to the next.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.callbacks.ComparatorDispatch;

import com.tencent.mapsdk.internal.ChainList;
import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.PathContext;
import com.tencent.mapsdk.internal.PathPoint;
import com.tencent.mapsdk.internal.PointChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PathBuilderTest {

    /**
     * Each long array holds flat x,y pairs and becomes one path. For example, {0, 0, 10, 0} gives
     * (0,0) and (10,0). An odd-length array throws on xy[i + 1].
     */
    private static ChainList paths(long[]... xys) {
        ChainList paths = new ChainList();
        for (long[] xy : xys) {
            PointChain path = new PointChain();
            for (int i = 0; i < xy.length; i += 2) {
                path.add(new PathPoint(xy[i], xy[i + 1]));
            }
            paths.add(path);
        }
        return paths;
    }

    @Test
    public void closedAndOpenPathsGiveRingsAndLocalMinima() {
        List<LocalMinimum> minima = new ArrayList<>();
        List<ClipperBase.Vertex> vertices = new ArrayList<>();
        PathBuilder.processEdgeList(paths(new long[] {0, 0, 10, 0, 10, 10, 0, 10}), PathContext.Subject, false, minima, vertices);
        // The open path's vertices follow the square's, taking indices 4 to 6.
        PathBuilder.processEdgeList(paths(new long[] {0, 0, 5, 8, 10, 0}), PathContext.Clip, true, minima, vertices);

        // These are the expected flag values by vertex index: 0 to 3 belong to the square and 4 to
        // 6 to the open path.
        int[] flags = {0, 0x4, 0, 0x8, 0x1 | 0x4, 0x8, 0x2 | 0x4};
        assertEquals(flags.length, vertices.size());
        for (int i = 0; i < flags.length; i++) {
            assertEquals("vertex " + i, flags[i], vertices.get(i).flags);
        }
        assertEquals(2, minima.size());
        // The minima are found at the largest y: vertex 3 at (0,10) for the square and vertex 5 at
        // (5,8) for the open path.
        assertSame(vertices.get(3), minima.get(0).vertex);
        assertSame(PathContext.Subject, minima.get(0).pathContext);
        assertSame(vertices.get(5), minima.get(1).vertex);
        assertEquals(true, minima.get(1).isOpen);
        // The closed ring wraps around, so the last vertex links back to the first.
        assertSame(vertices.get(0), vertices.get(3).next);
        // The open path's vertices are also linked in a loop, from vertex 6 back to vertex 4.
        assertSame(vertices.get(4), vertices.get(6).next);
    }

    @Test
    public void aClosedPathRepeatingItsFirstPointKeepsOnlyRingVertices() {
        List<ClipperBase.Vertex> vertices = new ArrayList<>();
        // The closing point repeats the first one, and only 4 vertices remain, so the duplicate is
        // dropped.
        PathBuilder.processEdgeList(paths(new long[] {0, 0, 10, 0, 10, 10, 0, 10, 0, 0}), PathContext.Subject, false,
                new ArrayList<>(), vertices);
        assertEquals(4, vertices.size());
        for (ClipperBase.Vertex vertex : vertices) {
            // Every vertex's next and prev links agree in both directions.
            assertSame(vertex, vertex.next.prev);
        }
    }

    @Test
    public void theSweepTakesLocalMinimaFromTheBottomAndIntersectionsBottomUpThenLeftToRight() {
        List<LocalMinimum> minima = new ArrayList<>();
        // The three shapes have their largest y at 10, 30 and 20.
        PathBuilder.processEdgeList(paths(new long[] {0, 0, 10, 0, 10, 10, 0, 10}, new long[] {20, 0, 30, 0, 25, 30},
                new long[] {40, 5, 50, 20, 60, 5}), PathContext.Subject, false, minima, new ArrayList<>());
        minima.sort(new ComparatorDispatch(3));
        long[] minimumYs = new long[minima.size()];
        for (int i = 0; i < minimumYs.length; i++) {
            minimumYs[i] = minima.get(i).vertex.point.y;
        }
        // Comparator 3 orders the minima by descending y: 30, 20, 10.
        assertArrayEquals(new long[] {30, 20, 10}, minimumYs);

        IntersectNode left = new IntersectNode(null, null, new PathPoint(1, 10));
        IntersectNode right = new IntersectNode(null, null, new PathPoint(5, 10));
        IntersectNode lower = new IntersectNode(null, null, new PathPoint(9, 20));
        List<IntersectNode> nodes = new ArrayList<>(Arrays.asList(right, left, lower));
        nodes.sort(new ComparatorDispatch(4));
        // Comparator 4 puts the node at y 20 first, then orders the two nodes at y 10 by ascending
        // x.
        assertEquals(Arrays.asList(lower, left, right), nodes);
    }
}
