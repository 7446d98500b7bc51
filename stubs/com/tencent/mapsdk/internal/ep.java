/*
 * Stand-in for the map SDK's drawn element that the map keeps in draw order: its z-index.
 */
package com.tencent.mapsdk.internal;

public class ep {
    public int zIndex;
}
