package engine;

/** The pool that decode and load jobs go back to. */
public final class SharedHolder extends SimplePool {
    public SharedHolder(int maxPoolSize) {
        super(maxPoolSize);
    }
}
