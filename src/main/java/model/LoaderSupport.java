package model;

/** What an IndexedLoader loads with, chosen by kind. */
public final class LoaderSupport {
    public final int kind;

    public LoaderSupport(int kind) {
        this.kind = kind;
    }
}
