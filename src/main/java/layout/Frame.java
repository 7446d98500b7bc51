/*
 * An immutable laid-out box: origin relative to the parent, plus size. FlexNode replaces it on
 * each place instead of changing it.
 */
package layout;

/** A node's box as the layout computed it: position in its parent and size, in dp. */
public final class Frame {
    public static final Frame ZERO = new Frame(0.0F, 0.0F, 0.0F, 0.0F);

    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Frame(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Empty only when both sides are zero; a 0 by 10 frame is not empty.
     */
    public boolean isEmpty() {
        return width == 0.0F && height == 0.0F;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Frame)) return false;
        Frame f = (Frame) o;
        return x == f.x && y == f.y && width == f.width && height == f.height;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[]{x, y, width, height});
    }

    @Override
    public String toString() {
        return x + "," + y + "," + width + "," + height;
    }
}
