/*
 * Fill rules that decide which winding counts make a region inside.
 */
package com.tencent.mapsdk.internal;

public enum FillType {
    Positive, Negative, NonZero, EvenOdd
}
