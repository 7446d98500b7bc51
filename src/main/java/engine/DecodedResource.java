package engine;

/**
 * What a decoder or transformer gives back: the decoded Bitmap or Drawable.
 */
public final class DecodedResource {
    public final Object value;

    public DecodedResource(Object value) {
        this.value = value;
    }
}
