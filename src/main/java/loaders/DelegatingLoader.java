package loaders;

import app.content.ContentHolder;

import model.Loader;

/** A loader over another holder's value (a tag-16 holder keeps the loader's cache). */
public final class DelegatingLoader implements Loader {
    public final ContentHolder source;

    public DelegatingLoader(ContentHolder source) {
        this.source = source;
    }
}
