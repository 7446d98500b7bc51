package util;

import app.callbacks.StringConcat;
import kotlin.ranges.IntRange;

public abstract class Preconditions {
    /**
     * Throws NullPointerException carrying the given message when the object is null.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkRadix(int radix) {
        boolean valid;
        // Built only to name the accepted range in the error message; the bounds test below checks
        // 2 to 36 on its own.
        IntRange validRange = new IntRange(2, 36);
        if (2 > radix || radix >= 37) {
            valid = false;
        } else {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException(StringConcat.concatToBuilder("radix ", radix, " was not in valid range ").append(validRange).toString());
        }
    }
}
