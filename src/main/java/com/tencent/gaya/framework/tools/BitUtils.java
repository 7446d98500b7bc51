/*
 * Worked example: mask 0x0C covers bits 2 and 3, so flag 1 shifts to 4. putFlag then sets bit 2,
 * and hasFlag with the same mask and flag tests bit 2.
 */
package com.tencent.gaya.framework.tools;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按掩码分段的标志位：flag移到掩码的最低位后存取
 */
public final class BitUtils {

    public static boolean hasFlag(AtomicInteger flags, int mask, int flag) {
        // Any overlapping bit counts, and flag bits shifted beyond the mask are dropped; with mask
        // 0x0C, flag 3 tests bits 2 and 3 together.
        return (flags.get() & mask & shift(mask, flag)) != 0;
    }

    public static void putFlag(AtomicInteger flags, int mask, int flag) {
        flags.getAndUpdate(value -> value | (mask & shift(mask, flag)));
    }

    public static void clearFlags(AtomicInteger flags, int... masks) {
        for (int mask : masks) {
            // Each mask is cleared entirely, which resets that whole field to zero.
            flags.getAndUpdate(value -> value & ~mask);
        }
    }

    private static int shift(int mask, int flag) {
        return flag << Integer.numberOfTrailingZeros(mask);
    }
}
