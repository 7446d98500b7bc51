/*
 * Keeps the content URI, description and link URI as given and returns them unchanged.
 * requestPermission does nothing and getInputContentInfo returns null, so callers that need the
 * platform object must check for null.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Committed content before API 25: the keyboard grants no URI permission to ask for. */
public final class InputContentBase implements InputContentSource {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentBase(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    @Override
    public ClipDescription getDescription() {
        return description;
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Uri getLinkUri() {
        return linkUri;
    }
}
