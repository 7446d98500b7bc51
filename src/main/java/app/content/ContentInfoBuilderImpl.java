/*
 * Holds content info before API 31 in plain fields; build wraps this same object rather than a
 * snapshot, so later setter calls also change content that was already built.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** The content builder before API 31, which has no platform ContentInfo: it is its own result. */
public final class ContentInfoBuilderImpl implements ContentInfoBuilder, ContentInfoWrapper {
    /**
     * Clip and source are assigned to these fields directly, since ContentInfoBuilder has no
     * setters for them.
     */
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public ReceivedContent build() {
        // The ReceivedContent reads this builder back through the ContentInfoWrapper interface.
        return new ReceivedContent(this);
    }

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ClipData getClip() {
        return clip;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public ContentInfo getContentInfo() {
        // Null makes ViewContent.receiveContent return the content unchanged.
        return null;
    }
}
