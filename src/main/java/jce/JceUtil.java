package jce;

import java.util.Objects;

/** Field comparisons for the records' equals; arrays compare by content. */
public final class JceUtil {
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static boolean equals(float a, float b) {
        return a == b;
    }

    public static boolean equals(double a, double b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }
}
