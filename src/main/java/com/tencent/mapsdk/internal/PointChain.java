/*
 * One clipper path: its points in order.
 */
package com.tencent.mapsdk.internal;

import java.util.ArrayList;

public final class PointChain extends ArrayList<PathPoint> {
}
