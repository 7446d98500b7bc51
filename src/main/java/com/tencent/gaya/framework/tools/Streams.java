/*
 * Provides generic helpers for iterating, filtering, mapping and reducing iterables, growing and
 * merging arrays, merging sorted lists, and copying streams or serialized objects into byte
 * arrays. The iterable helpers pass each element through a Collector's filter method. The nested
 * filter classes keep their own state: an element counter plus either an output list or an
 * accumulated result. Reusing a filter instance therefore carries earlier counts and results into
 * the next call. Stream helpers report failure as -1 or null instead of throwing, except
 * toBytesThrow, which propagates IOException.
 */
package com.tencent.gaya.framework.tools;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Streams {

    /**
     * Chunk size in bytes for the stream read buffers.
     */
    private static final int BUF_SIZE = 4 * 1024;

    /**
     * Copies the elements in order into a new ArrayList through reflection; for any non-null
     * argument the isArray check holds, and a null array throws NullPointerException from
     * getClass.
     */
    public static <I> List<I> asList(I[] array) {
        List<I> list = new ArrayList<I>();
        if (array.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(array); i++) {
                list.add((I) Array.get(array, i));
            }
        }
        return list;
    }

    /**
     * Matches by identity or equals, so a null obj finds a null element; the search stops at the
     * first match.
     */
    public static <I> boolean contains(Iterable<I> from, final I obj) {
        return contains(from, new Streams.FindFilter<I>() {
            @Override
            public boolean find(I i) {
                return obj == i || (obj != null && obj.equals(i));
            }
        });
    }

    /**
     * Returns true as soon as the filter reports a match, leaving later elements unvisited; the
     * filter's own output list keeps that match.
     */
    public static <I> boolean contains(Iterable<I> from, Streams.FindFilter<I> collector) {
        for (I i : from) {
            if (collector.filter(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores each verdict and visits every element, so the filter is used only for its side
     * effects or its collected output.
     */
    public static <I> void foreach(Iterable<I> from, FindFilter<I> collector) {
        for (I i : from) {
            collector.filter(i);
        }
    }

    /**
     * Unlike contains, compares by reference only, so an equal but distinct object gives -1.
     */
    public static <I> int index(Iterable<I> from, final I obj) {
        return index(from, new FindFilter<I>() {
            @Override
            public boolean find(I i) {
                return obj == i;
            }
        });
    }

    /**
     * The filter's counter is bumped once per element before its match test, so getCurrentIndex is
     * the zero-based position of the first match; in [a, b, c] matching b, the counter reaches 2
     * and the result is 1.
     */
    public static <I> int index(Iterable<I> from, Streams.FindFilter<I> collector) {
        for (I i : from) {
            if (collector.filter(i)) {
                return collector.getCurrentIndex();
            }
        }
        return -1;
    }

    /**
     * Returns a new array one longer with the same component type and leaves the input untouched.
     * Indexes at or below zero prepend and indexes at or past the length append, so out-of-range
     * values are clamped rather than rejected. Inserting x at 1 into [a, b] gives [a, x, b].
     */
    public static <T> T[] insert(T[] array, int index, T newItem) {
        if (index <= 0) {
            T[] out = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
            Array.set(out, 0, newItem);
            System.arraycopy(array, 0, out, 1, array.length);
            return out;
        } else if (index >= array.length) {
            T[] out = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
            System.arraycopy(array, 0, out, 0, array.length);
            // Here index is at least the length, so this writes the last slot.
            Array.set(out, Math.min(index, array.length), newItem);
            return out;
        } else {
            T[] out = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
            System.arraycopy(array, 0, out, 0, index);
            Array.set(out, index, newItem);
            // Shifts the tail from index one slot to the right, filling the rest after the new
            // item.
            System.arraycopy(array, index, out, index + 1, array.length - index);
            return out;
        }
    }

    /**
     * The result is the filter's own list, so nulls returned by each are dropped and a reused
     * filter keeps its earlier output.
     */
    public static <I, O> List<O> map(Iterable<I> iterable, ListFilter<I, O> filter) {
        for (I i : iterable) {
            filter.filter(i);
        }
        return filter.out();
    }

    /**
     * If one argument is null, the other is returned. Two arrays of the same runtime class are
     * concatenated, a then b, into a new array, unless they are equal (array equals is identity)
     * or both empty; in those cases a itself is returned. Arrays of different classes give a.
     * Otherwise, if a is not an array the result is b, else a.
     */
    public static Object mergeArray(Object a, Object b) {
        if (a == null || b == null) {
            return a != null ? a : b;
        }

        if (a.getClass().isArray() && b.getClass().isArray()) {
            if (a.getClass() != b.getClass() || a.equals(b)) {
                return a;
            }
            int lenA = Array.getLength(a);
            int lenB = Array.getLength(b);

            if (lenA + lenB > 0) {
                Object product = Array.newInstance(a.getClass().getComponentType(), lenA + lenB);
                System.arraycopy(a, 0, product, 0, lenA);
                System.arraycopy(b, 0, product, lenA, lenB);
                return product;
            }

        } else {
            if (!a.getClass().isArray()) {
                return b;
            }
        }
        return a;
    }

    // Result: [0] only in original, [1] in both, [2] only in with, [3] all merged in order
    public static <T extends Comparable<T>> List<T>[] mergeList(List<T> original, List<T> with) {
        // Null inputs become empty lists, while non-null inputs are sorted in place, so the
        // caller's lists come back reordered.
        if (original == null) {
            original = new ArrayList<T>();
        }
        if (with == null) {
            with = new ArrayList<T>();
        }

        Collections.sort(original, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return o1.compareTo(o2);
            }
        });
        Collections.sort(with, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return o1.compareTo(o2);
            }
        });

        int originalLen = original.size();
        int withLen = with.size();

        int orix = 0;
        int witx = 0;

        List<T> onlyOriginal = new ArrayList<>();
        List<T> same = new ArrayList<>();
        List<T> onlyWith = new ArrayList<>();
        List<T> all = new ArrayList<>();
        List<T> res[] = new List[] {
                onlyOriginal,
                same,
                onlyWith,
                all
        };

        // Two-pointer walk over both sorted lists. With original [1, 3] and with [2, 3]: 1 < 2
        // goes to onlyOriginal, 3 > 2 sends 2 to onlyWith, and 3 == 3 goes to same once, giving
        // all [1, 2, 3]. Equal pairs advance both sides, so duplicates pair off one to one: [1, 1]
        // against [1] yields same [1] and onlyOriginal [1].
        while (orix < originalLen || witx < withLen) {
            T value = null;
            if (orix == originalLen) {
                value = with.get(witx);
                onlyWith.add(value);
                witx++;
            } else if (witx == withLen || original.get(orix).compareTo(with.get(witx)) < 0) {
                value = original.get(orix);
                onlyOriginal.add(value);
                orix++;
            } else if (original.get(orix).compareTo(with.get(witx)) == 0) {
                value = with.get(witx);
                same.add(value);
                witx++;
                orix++;
            } else {
                value = with.get(witx);
                onlyWith.add(value);
                witx++;
            }
            all.add(value);
        }
        return res;
    }

    /**
     * Copies until read returns zero or -1 and returns the byte count. A null argument or an
     * IOException gives -1, and bytes already written stay written. Neither stream is flushed or
     * closed.
     */
    public static long pipe(InputStream from, OutputStream to) {
        if (from == null || to == null) {
            return -1;
        }
        try {
            int readLen = 0;
            byte[] bs = null;
            long ct = 0;
            // A fresh buffer is allocated on every read.
            while ((readLen = from.read((bs = new byte[BUF_SIZE]))) > 0) {
                to.write(bs, 0, readLen);
                ct += readLen;
            }
            return ct;
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * Writes the whole array in one call and returns its length; a null argument or an IOException
     * gives -1 instead of throwing.
     */
    public static long pipe(byte[] from, OutputStream to) {
        if (from == null || to == null) {
            return -1;
        }
        try {
            to.write(from, 0, from.length);
            return from.length;
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * FuncFilter's accumulator starts as null, so an empty iterable returns null.
     */
    public static <I, O> O reduce(Iterable<I> iterable, FuncFilter<I, O> filter) {
        for (I i : iterable) {
            filter.filter(i);
        }
        return filter.out();
    }

    /**
     * Ignores null and swallows IOException from close; unchecked exceptions still propagate.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Uses containsKey, so a key mapped to null returns null rather than the default; a null map
     * returns the default.
     */
    public static <K, V> V singleWhere(Map<K, V> map, K k, V defaultValue) {
        return map != null && map.containsKey(k) ? map.get(k) : defaultValue;
    }

    /**
     * Returns the first match, or null when nothing matches; that null cannot be told apart from a
     * matching null element.
     */
    public static <I> I singleWhere(Iterable<I> from, final FindFilter<I> filter) {
        for (I i : from) {
            if (filter.filter(i)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Tests every element, not just until the first match, and returns the filter's list of
     * accepted elements.
     */
    public static <I> List<I> sub(Iterable<I> from, final FindFilter<I> collector) {
        for (I i : from) {
            collector.filter(i);
        }
        return collector.out();
    }

    /**
     * Reads to end of stream into memory. Any Throwable is printed and turns into null, and the
     * input stream is not closed.
     */
    public static byte[] toBytes(InputStream from) {
        if (from == null) {
            return null;
        }
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            byte[] buf = new byte[BUF_SIZE];
            int len = 0;
            while ((len = from.read(buf, 0, buf.length)) != -1) {
                bao.write(buf, 0, len);
            }
            bao.flush();
            return bao.toByteArray();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            safeClose(bao);
        }
        return null;
    }

    /**
     * Reads at most len bytes. Each read asks only for the bytes still missing, len minus what is
     * buffered, and the loop ends at len bytes or at end of stream, so a short stream yields
     * fewer. For len 10 with reads of 6 and then 4, the second read requests 4 and the loop breaks
     * at 10.
     */
    public static byte[] toBytes(InputStream from, int len) {
        if (from == null) {
            return null;
        }
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            byte[] buf = new byte[len];
            int readLen = 0;
            while ((readLen = from.read(buf, 0, len - bao.size())) != -1) {
                bao.write(buf, 0, readLen);
                if (bao.size() >= len) {
                    break;
                }
            }
            bao.flush();
            return bao.toByteArray();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            safeClose(bao);
        }
        return null;
    }

    /**
     * Works like the single-argument toBytes, but read failures propagate as IOException instead
     * of being printed; null input still gives null.
     */
    public static byte[] toBytesThrow(InputStream from) throws IOException {
        if (from == null) {
            return null;
        }
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            byte[] buf = new byte[BUF_SIZE];
            int len = 0;
            while ((len = from.read(buf, 0, buf.length)) != -1) {
                bao.write(buf, 0, len);
            }
            bao.flush();
            return bao.toByteArray();
        } finally {
            safeClose(bao);
        }
    }

    /**
     * Java-serializes o; if writeObject throws, for example on a non-serializable object, the
     * error is printed and null is returned.
     */
    public static byte[] toBytes(Object o) {
        if (o == null) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            bos.flush();
            return bos.toByteArray();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            // The object stream is closed before the byte stream it wraps.
            safeClose(oos);
            safeClose(bos);
        }
        return null;
    }

    /**
     * Unboxes each element, so a null element throws NullPointerException.
     */
    public static int[] toInt(Integer[] integers) {
        int[] ii = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            ii[i] = integers[i];
        }
        return ii;
    }

    /**
     * Boxes each value into a new Integer array of the same length.
     */
    public static Integer[] toInt(int[] integers) {
        Integer[] ii = new Integer[integers.length];
        for (int i = 0; i < integers.length; i++) {
            ii[i] = integers[i];
        }
        return ii;
    }

    /**
     * Collects every element accepted by the filter's find, in iteration order.
     */
    public static <I> List<I> where(Iterable<I> iterable, FindFilter<I> filter) {
        for (I i : iterable) {
            filter.filter(i);
        }
        return filter.out();
    }

    /**
     * Adapts a boolean predicate to ReturnCallback by boxing the result of condition.
     */
    public static abstract class Condition<T> implements ReturnCallback<Boolean, T> {

        @Override
        public final Boolean callback(T t) {
            return condition(t);
        }

        public abstract boolean condition(T t);
    }

    public interface ReturnCallback<R, C> {

        R callback(C t);
    }

    public interface Callback<T> {

        void callback(T t);
    }

    public interface IndexCallback<T> {

        void callback(int index, T t);
    }

    /**
     * Contract used by the iteration helpers: filter sees one element and reports whether it
     * matched, and out returns what the collector gathered.
     */
    public interface Collector<I, O> {

        boolean filter(I model);

        O out();
    }

    public static abstract class IndexFilter<I, O> implements Collector<I, O> {

        /**
         * Counts filter calls over the instance's whole lifetime and is never reset.
         */
        private int currentIndex;

        @Override
        public boolean filter(I src) {
            currentIndex++;
            return true;
        }

        /**
         * Zero-based index of the element most recently passed to filter, or -1 before any call.
         */
        public int getCurrentIndex() {
            return currentIndex - 1;
        }
    }

    public static abstract class FindFilter<I> extends IndexFilter<I, List<I>> {

        /**
         * Accumulates every accepted element; out returns this same list.
         */
        private final List<I> mOutList = new ArrayList<I>();

        @Override
        public final boolean filter(I src) {
            // The index is bumped first, so find can read getCurrentIndex for the element being
            // tested.
            super.filter(src);
            if (find(src)) {
                mOutList.add(src);
                return true;
            } else {
                return false;
            }
        }

        public abstract boolean find(I src);

        @Override
        public List<I> out() {
            return mOutList;
        }
    }

    public static abstract class ListFilter<I, O> extends IndexFilter<I, List<O>> {

        private final List<O> mOutList = new ArrayList<O>();

        @Override
        public final boolean filter(I src) {
            // Every element counts as accepted, and only non-null results of each are stored.
            super.filter(src);
            O o = each(src);
            if (o != null) {
                mOutList.add(o);
            }
            return true;
        }

        public abstract O each(I src);

        @Override
        public List<O> out() {
            return mOutList;
        }
    }

    public static abstract class FuncFilter<I, O> extends IndexFilter<I, O> {

        /**
         * Running accumulator, null until the first exec call, which therefore receives null as
         * initial.
         */
        private O result;

        @Override
        public final boolean filter(I src) {
            super.filter(src);
            result = exec(result, src);
            return true;
        }

        public abstract O exec(O initial, I src);

        @Override
        public O out() {
            return result;
        }
    }
}
