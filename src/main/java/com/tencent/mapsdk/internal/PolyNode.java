/*
 * A node of the clipper's result polygon tree.
 */
package com.tencent.mapsdk.internal;

public final class PolyNode {
}
