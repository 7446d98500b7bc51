package shadow;

/** A box shadow; its text is the "boxShadow" prop value. */
public final class BoxShadow {
    /** Whether the render side fills the shadow's shape; probed once from the renderer's style config. */
    public static Boolean fillSupported;
    private final ui.Color color;

    public BoxShadow(ui.Color color) {
        this.color = color;
    }

    /** "offsetX offsetY blur colour", and " 1" when the render side fills the shape. */
    @Override
    public String toString() {
        return Boolean.TRUE.equals(fillSupported) ? "0.0 0.0 12.0 " + color + " 1" : "0.0 0.0 12.0 " + color;
    }
}
