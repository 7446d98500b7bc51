/*
 * Pool of byte arrays: obtain hands out a released array that is long enough, or a new one.
 */
package recycle;

import java.util.ArrayList;

public final class ByteArrayPool {
    public final ArrayList<byte[]> arrays = new ArrayList<>();

    // type is byte[].class, the only array type pooled here
    public synchronized Object obtain(int size, Class type) {
        for (int index = 0; index < arrays.size(); index++) {
            if (arrays.get(index).length >= size) {
                return arrays.remove(index);
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] array) {
        arrays.add(array);
    }
}
