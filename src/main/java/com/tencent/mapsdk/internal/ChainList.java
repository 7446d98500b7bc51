/*
 * A set of clipper paths.
 */
package com.tencent.mapsdk.internal;

import java.util.ArrayList;

public final class ChainList extends ArrayList<PointChain> {
}
