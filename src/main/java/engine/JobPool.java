package engine;

/** The pool that decode and load jobs go back to. */
public final class JobPool extends SimplePool {
    public JobPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
