/*
 * Splits text at commas with DelimitedRangesSequence, using a finder that returns each comma's
 * index with length 1, or null once none is left.
 */
package app.regex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class RegexMatchIteratorTest {
    private static List<String> split(String text) {
        DelimitedRangesSequence ranges = new DelimitedRangesSequence(text, (input, from) -> {
            int index = input.toString().indexOf(',', from);
            return index < 0 ? null : new Pair<>(index, 1);
        });
        List<String> parts = new ArrayList<>();
        for (IntRange range : (Iterable<IntRange>) ranges::iterator) {
            // IntRange is inclusive, so getLast() + 1 is substring's exclusive end; an empty part,
            // as in "a,b,,c", needs a range whose last is first - 1.
            parts.add(text.substring(range.getFirst(), range.getLast() + 1));
        }
        return parts;
    }

    @Test
    public void splitsBetweenDelimiters() {
        assertEquals(List.of("a", "b", "", "c"), split("a,b,,c"));
        assertEquals(List.of("a", ""), split("a,"));
        assertEquals(List.of(""), split(""));
    }
}
