package engine;

/** What a new decode task is made from: the disk-cache provider and the pool the task goes back to. */
public final class DecodeSetup {
    public Object cacheProvider;
    public Object pool;
}
