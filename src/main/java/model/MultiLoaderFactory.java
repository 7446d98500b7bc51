package model;

/** Holds the loader factories of every model kind. */
public final class MultiLoaderFactory {
}
