package render;

/** Measures the content of a render view (its text) for the flex layout. */
public interface RenderShadow {
    /** The content size {width, height} in dp that fits in maxWidth (NaN: unbounded). */
    float[] measure(float maxWidth);
}
