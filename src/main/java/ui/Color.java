/*
 * Immutable colour packed as one 32-bit ARGB int: alpha in bits 24–31, then red, green and blue. A
 * float alpha is multiplied by 255 and truncated, so 0.5 gives 127, and values above 1 wrap within
 * eight bits.
 */
package ui;

public final class Color {
    public final int argb;

    public static final Color BLACK = new Color(0xFF000000L);
    public static final Color WHITE;
    public static final Color TRANSPARENT;
    public static final Color GRAY;
    /** The colour of box shadows. */
    public static final Color SHADOW = new Color(0x000000L, 0.2F);
    /** The colour of what has none set (transparent, but not the same object as TRANSPARENT). */
    public static final Color DEFAULT = new Color(0x00000000L);

    static {
        WHITE = new Color(0xFFFFFFFFL);
        TRANSPARENT = new Color(0x00000000L);
        GRAY = new Color(0xFF999999L);
    }

    public Color(long argb) {
        this.argb = (int) argb;
    }

    public Color(long rgb, float alpha) {
        this.argb = (((((int) rgb) & 0xFF0000) >> 16) << 16) |
                ((((int) (alpha * 255.0f)) & 0xFF) << 24) |
                (((((int) rgb) & 0xFF00) >> 8) << 8) |
                (((int) rgb) & 0xFF);
    }

    public Color(int r, int g, int b, float alpha) {
        this.argb = (r & 0xFF) << 16 |
                (((int) (alpha * 255.0f)) & 0xFF) << 24 |
                (g & 0xFF) << 8 |
                b & 0xFF;
    }

    public Color withAlpha(float alpha) {
        return new Color(this.argb & 0xFFFFFF, alpha);
    }

    @Override
    public String toString() {
        // Signed decimal form of the packed int, e.g. "-16777216" for BLACK.
        return String.valueOf(
                this.argb
        );
    }
}
