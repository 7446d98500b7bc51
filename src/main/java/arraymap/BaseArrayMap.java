/*
 * Small map kept as key, value pairs in one array, in insertion order; equal to another map with
 * the same entries.
 */
package arraymap;

import java.util.Arrays;
import java.util.Objects;

public class BaseArrayMap {
    /**
     * Pair i keeps its key at 2*i and its value at 2*i+1, so the starting length of 8 holds four
     * pairs; slots at 2*count and beyond are unused.
     */
    public Object[] entries = new Object[8];
    /**
     * Number of stored pairs, not the array length.
     */
    public int count;

    /**
     * Linear scan with Objects.equals, so a null key matches too; the result is a pair index, not
     * an array index, or -1.
     */
    public final int indexOfKey(Object key) {
        for (int index = 0; index < count; index++) {
            if (Objects.equals(entries[2 * index], key)) {
                return index;
            }
        }
        return -1;
    }

    public final Object keyAt(int index) {
        return entries[2 * index];
    }

    public final Object valueAt(int index) {
        return entries[2 * index + 1];
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : defaultValue;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        // An existing key keeps its position and only its value is swapped, with the old value
        // returned; a new key returns null.
        if (index >= 0) {
            Object old = valueAt(index);
            entries[2 * index + 1] = value;
            return old;
        }
        // When the array is full it doubles, for example from 8 to 16 slots, which makes room for
        // four more pairs; the new pair goes after the last one, keeping insertion order.
        if (2 * count == entries.length) {
            entries = Arrays.copyOf(entries, 2 * entries.length);
        }
        entries[2 * count] = key;
        entries[2 * count + 1] = value;
        count++;
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Maps with different counts fail at once; otherwise each key here must map to an equal
        // value in the other map, so pair order does not matter.
        if (!(obj instanceof BaseArrayMap) || ((BaseArrayMap) obj).count != count) {
            return false;
        }
        BaseArrayMap other = (BaseArrayMap) obj;
        for (int index = 0; index < count; index++) {
            int otherIndex = other.indexOfKey(keyAt(index));
            if (otherIndex < 0 || !Objects.equals(valueAt(index), other.valueAt(otherIndex))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int index = 0; index < count; index++) {
            // Each pair adds its key hash XOR its value hash, and the sum does not depend on
            // order, so equal maps hash alike.
            hash += Objects.hashCode(keyAt(index)) ^ Objects.hashCode(valueAt(index));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int index = 0; index < count; index++) {
            builder.append(index > 0 ? ", " : "").append(keyAt(index)).append('=').append(valueAt(index));
        }
        return builder.append('}').toString();
    }
}
