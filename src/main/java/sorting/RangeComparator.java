package sorting;

import java.util.Comparator;

import kotlin.ranges.IntRange;

/**
 * Orders ranges by their first index (every kind the length filters use sorts the same way).
 */
public final class RangeComparator implements Comparator {
    public final int kind;

    public RangeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((IntRange) first).getFirst(), ((IntRange) second).getFirst());
    }
}
