/*
 * The set operations a clip applies between subject and clip paths.
 */
package com.tencent.mapsdk.internal;

public enum ClipType {
    Intersection, Union, Difference, Xor
}
