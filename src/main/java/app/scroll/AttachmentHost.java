package app.scroll;

import java.util.ArrayList;
import java.util.List;

/** Holds the attachments given to it until they are released. */
public final class AttachmentHost {
    public final List<Attachment> attachments = new ArrayList<>();

    public void release(Attachment attachment) {
        attachments.remove(attachment);
    }
}
