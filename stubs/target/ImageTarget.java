/*
 * Stand-in for the image loader's target: it gets the loaded resource, or is told that its load
 * was cleared.
 */
package target;

public abstract class ImageTarget {
    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared();
}
