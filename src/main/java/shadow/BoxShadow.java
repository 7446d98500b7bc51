package shadow;

/** A box shadow; its text is the "boxShadow" prop value. */
public final class BoxShadow {
    /** Whether the render side fills the shadow's shape; probed once from the renderer's style config. */
    public static Boolean fillSupported;
}
