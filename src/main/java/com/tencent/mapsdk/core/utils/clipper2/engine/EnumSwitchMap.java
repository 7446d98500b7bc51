/*
 * Tables that translate ClipType and FillType ordinals into fixed case numbers 1 to 4, so a switch
 * can branch on ClipTypeMap[type.ordinal()] and keep working even if the enum constants are
 * reordered. For example, ClipType.Union always maps to 2, whatever its ordinal is. Each slot is
 * filled in its own try block, so a constant missing at run time only raises a NoSuchFieldError
 * that is ignored, and its slot stays 0, which matches none of the cases.
 */
package com.tencent.mapsdk.core.utils.clipper2.engine;

import com.tencent.mapsdk.internal.ClipType;
import com.tencent.mapsdk.internal.FillType;

public abstract class EnumSwitchMap {
    /**
     * Sized from values().length when the class loads, so there is one slot for every ClipType
     * ordinal.
     */
    public static final int[] ClipTypeMap = new int[ClipType.values().length];
    public static final int[] FillTypeMap;

    static {
        try {
            ClipTypeMap[ClipType.Intersection.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            ClipTypeMap[ClipType.Union.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            ClipTypeMap[ClipType.Difference.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            ClipTypeMap[ClipType.Xor.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        // Assigned inside the static block, after all ClipTypeMap entries, and sized the same way
        // from FillType.values().
        FillTypeMap = new int[FillType.values().length];
        try {
            FillTypeMap[FillType.Positive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            FillTypeMap[FillType.Negative.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            FillTypeMap[FillType.NonZero.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
        try {
            FillTypeMap[FillType.EvenOdd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // Ignore
        }
    }
}
