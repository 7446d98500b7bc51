package app.page;

/** When each step of making a page started and ended, in ms; DeferredAction kind 11 reports them. */
public final class PageTrace {
    public long onCreateStart;
    public long onCreateEnd;
    public long onBuildStart;
    public long onBuildEnd;
    public long onLayoutStart;
    public long onLayoutEnd;
    public long onNewPageStart;
    public long onNewPageEnd;
}
