/*
 * A local minimum of the clipper's input: the vertex where a path turns, with the path's kind and
 * whether it is open.
 */
package com.tencent.mapsdk.internal;

import com.tencent.mapsdk.core.utils.clipper2.engine.ClipperBase;

public final class LocalMinimum {
    public ClipperBase.Vertex vertex;
    public PathContext pathContext;
    public boolean isOpen;

    public LocalMinimum() {
    }

    public LocalMinimum(ClipperBase.Vertex vertex, PathContext pathContext, boolean isOpen) {
        this.vertex = vertex;
        this.pathContext = pathContext;
        this.isOpen = isOpen;
    }
}
