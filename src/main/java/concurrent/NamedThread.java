package concurrent;

/**
 * A thread of a NamedThreadFactory: it takes the factory's daemon flag.
 */
public final class NamedThread extends Thread {
    public NamedThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        setDaemon(factory.daemon);
    }
}
