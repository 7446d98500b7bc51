package app.content;

/** Content given to a view, read through its wrapper. */
public final class ReceivedContent {
    public final ContentInfoWrapper wrapper;

    public ReceivedContent(ContentInfoWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
