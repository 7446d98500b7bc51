package engine;

/** What a new load job is made from (see EngineTask). */
public final class EngineSetup {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object unlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
