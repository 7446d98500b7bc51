package app.scroll;

/** Something attached to a host; DeferredAction kind 5 releases it unless it is retained. */
public final class Attachment {
    public boolean retained;
    public AttachmentHost host;
}
