package imaging;

/** The render side's image engine, handed to the image-loading ContentHolder. */
public interface ImageEngine {
}
