/*
 * Which operand of a clip a path belongs to.
 */
package com.tencent.mapsdk.internal;

public enum PathContext {
    Subject, Clip
}
