/*
 * Covers small helpers. Streams merges arrays of either primitive or object elements and reads a
 * bounded number of bytes from a stream that returns short reads. StringUtils joins strings and
 * compares them by common prefix. MapParser converts between JSON text and maps, and JsonUtils
 * maps JSON onto a model class.
 */
package com.tencent.gaya.framework.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.gaya.foundation.internal.MapParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void streamsMergeArraysAndReadBoundedBytes() throws Exception {
        // Merging two byte arrays gives a byte[] rather than Object[], with the elements in order.
        // A null element survives the merge.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) Streams.mergeArray(new byte[]{1, 2}, new byte[]{3}));
        assertArrayEquals(new Object[]{"a", 1}, (Object[]) Streams.mergeArray(new Object[]{"a"}, new Object[]{1}));
        assertArrayEquals(new Object[]{null, "b"}, (Object[]) Streams.mergeArray(new Object[]{null}, new Object[]{"b"}));

        // a stream that hands out at most 3 bytes per read
        InputStream in = new ByteArrayInputStream(new byte[20]) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read is capped at 3 bytes, so toBytes must loop: 10 bytes take reads of 3,
                // 3, 3 and 1.
                return super.read(b, off, Math.min(len, 3));
            }
        };
        assertEquals(10, Streams.toBytes(in, 10).length);
        // Exactly 10 of the 20 bytes remain, so toBytes stops at its limit instead of draining the
        // stream.
        assertEquals(10, in.available());
    }

    @Test
    public void stringUtilsJoinAndCompare() {
        assertEquals("a-b-c", StringUtils.flatToString(Arrays.asList("a", "b", "c"), "-"));
        assertEquals("ab", StringUtils.getSamePrefix("abcd", "abxy"));
        // diff returns the rest of the second string after the shared prefix "ab".
        assertEquals("xy", StringUtils.diff("abcd", "abxy"));
        assertEquals(-1, StringUtils.indexOfDiff("same", "same"));
        // When one string is a prefix of the other, the result is the shorter string's length,
        // here 3.
        assertEquals(3, StringUtils.indexOfDiff("abc", "abcd"));
    }

    @Test
    public void mapParserConvertsJson() {
        Map<String, Object> map = MapParser.toMap("{\"a\":1,\"b\":{\"c\":[1,\"x\"]}}");
        assertEquals(1, map.get("a"));
        // Nested objects become maps and JSON arrays become lists, with numbers kept as Integer.
        assertEquals(Collections.singletonMap("c", Arrays.<Object>asList(1, "x")), map.get("b"));
        // toStringMap turns the numeric value 1 into the string "1".
        assertEquals(Collections.singletonMap("a", "1"), MapParser.toStringMap(MapParser.toJsonString(Collections.<String, Object>singletonMap("a", 1))));
        // Text that is not JSON gives null rather than an exception.
        assertNull(MapParser.toMap("not json"));

        MapParser.JsonData data = JsonUtils.parseToModel("{\"content\":{\"k\":true}}", MapParser.JsonData.class);
        // The boolean true in content arrives as the string "true".
        assertEquals(Collections.singletonMap("k", "true"), data.content);
    }
}
