/*
 * What an output polygon was split into.
 */
package com.tencent.mapsdk.internal;

public final class SplitInfo {
}
