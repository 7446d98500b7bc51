/*
 * Measures text for the input filters: the UTF-8 byte count of one code point, the code points in
 * a char range, and a weighted length that sums weightOf over each code point.
 */
package text;

/**
 * Text lengths for the input filters; an empty or reversed range counts 0.
 */
public final class TextLength {
    private TextLength() {
    }

    public static int utf8Length(int codePoint) {
        // Example: U+00E9 is below 0x800, so it takes 2 bytes; U+20AC takes 3 and U+1F600 takes 4.
        return codePoint < 0x80 ? 1 : codePoint < 0x800 ? 2 : codePoint < 0x10000 ? 3 : 4;
    }

    public static int codePointCount(CharSequence text, int start, int end) {
        return start < end ? Character.codePointCount(text, start, end) : 0;
    }

    /** ASCII counts 1, any other character 2. */
    public static int weightOf(int codePoint) {
        return codePoint < 0x80 ? 1 : 2;
    }

    public static int weightedLength(CharSequence text, int start, int end) {
        int length = 0;
        for (int index = start; index < end; ) {
            int codePoint = Character.codePointAt(text, index);
            length += weightOf(codePoint);
            // This steps two chars over a surrogate pair, so such a character is weighed once.
            index += Character.charCount(codePoint);
        }
        return length;
    }
}
