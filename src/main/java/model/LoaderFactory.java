package model;

/** Makes a loader; the multi-loader factory gives the loaders it may build on. */
public interface LoaderFactory {
    Loader get(MultiLoaderFactory factory);
}
