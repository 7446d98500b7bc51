/*
 * Immutable pair of two Rect values with value equality: two pairs are equal only when both
 * corresponding rectangles are equal.
 */
package util;

import android.graphics.Rect;

public final class Pair {
    public final Rect first;
    public final Rect second;

    public Pair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        return pair.first.equals(this.first) && pair.second.equals(this.second);
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so pairs with swapped rectangles get the same hash yet stay unequal
        // under equals.
        return this.second.hashCode() ^ this.first.hashCode();
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
