/*
 * Tests two InputFilters that cut input at a length limit and report each cut through onLimit.
 * CountingLengthFilter takes a final int that selects how length is counted, and it treats a
 * PlaceholderSpan range as part of the text it weighs. EmojiLengthFilter counts ASCII as half a
 * unit. The filters are tested both installed on a SpannableStringBuilder and called directly
 * through filter.
 */
package app.text.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import text.span.PlaceholderSpan;
import text.span.PlaceholderSpec;

@RunWith(RobolectricTestRunner.class)
public class LengthFilterTest {
    /**
     * Counts the limit callbacks across all filters in a test. JUnit builds a new instance for
     * each test, so the count starts at zero.
     */
    private int limits;
    private final Function0 onLimit = () -> {
        limits++;
        return Unit.INSTANCE;
    };

    /**
     * Covers text[start, end) with a PlaceholderSpan built from a 16 by 16 spec, exclusive at both
     * ends.
     */
    private static SpannableStringBuilder withImage(String text, int start, int end) throws Exception {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        PlaceholderSpec spec = new PlaceholderSpec(new JSONObject("{\"placeholderWidth\":16,\"placeholderHeight\":16}"), null);
        builder.setSpan(new PlaceholderSpan(spec), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Test
    public void countingFilterLimitsBytesCodePointsAndWeights() throws Exception {
        SpannableStringBuilder input = new SpannableStringBuilder("ab");
        // Once installed, the filter runs on every append. The final argument 0 selects the byte
        // count that the next line relies on.
        input.setFilters(new InputFilter[]{new CountingLengthFilter(5, null, null, onLimit, 0)});
        input.append("c\u00e9d");   // 3 bytes left: "é" takes 2
        // All five bytes are used, so "x" is dropped completely.
        input.append("x");
        assertEquals("abc\u00e9", input.toString());

        SpannableStringBuilder source = withImage("ab#cdefgh", 2, 3);
        SpannableStringBuilder empty = new SpannableStringBuilder();
        // Mode 1 keeps a, b, the spanned "#", c and d: five characters against a limit of five.
        assertEquals("ab#cd", new CountingLengthFilter(5, null, null, onLimit, 1).filter(source, 0, 9, empty, 0, 0).toString());
        // Mode 2 keeps one character fewer from the same source, so under its weights "ab#cd"
        // comes to more than five.
        assertEquals("ab#c", new CountingLengthFilter(5, null, null, onLimit, 2).filter(source, 0, 9, empty, 0, 0).toString());
        // onLimit fired once per cut: the truncated append, the rejected "x", and each of the two
        // direct filter calls.
        assertEquals(4, limits);

        // a caret inside an image span of the existing text: both sides count the span, none throws
        SpannableStringBuilder dest = withImage("ab##cd", 2, 4);
        // A null return means the filter accepts "e" unchanged.
        assertNull(new CountingLengthFilter(7, null, null, onLimit, 1).filter("e", 0, 1, dest, 3, 3));
    }

    @Test
    public void emojiFilterCountsAsciiAsHalf() {
        EmojiLengthFilter filter = new EmojiLengthFilter(3, null, () -> 3, onLimit);
        SpannableStringBuilder input = new SpannableStringBuilder();
        input.setFilters(new InputFilter[]{filter});
        // With ASCII at half, "ab" weighs 1. The kept text fits within 3, and 好 is cut.
        input.append("ab\uD83D\uDE00\u4f60\u597d");
        assertEquals("ab\uD83D\uDE00\u4f60", input.toString());
        // Only the one truncated append reached the limit.
        assertEquals(1, limits);
        // only source[start, end) is weighed
        assertNull(filter.filter("ab\u4f60\u597d\u4e16\u754c", 0, 2, new SpannableStringBuilder(), 0, 0));
    }
}
