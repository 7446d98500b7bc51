package widget;

/** What a new load job is made from (see engine.EngineTask). */
public final class TupleHolder {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object unlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
