package bridge;

/** Receives what a render view's method call answers. */
public interface MethodCallback {
}
