package model;

/** A loader of one kind (index) over its support. */
public final class IndexedLoader implements Loader {
    public final int index;
    public final LoaderSupport support;

    public IndexedLoader(int index, LoaderSupport support) {
        this.index = index;
        this.support = support;
    }
}
