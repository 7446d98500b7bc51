package mode;

/** How the image-loading ContentHolder runs its loads. */
public interface ExecuteMode {
}
