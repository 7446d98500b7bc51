/*
 * Wraps the platform InputContentInfo built from the three values and answers every
 * InputContentSource call from it. requestPermission asks the platform for access to the committed
 * content. Construction needs API 25 or later, where InputContentInfo exists.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Committed content on API 25 and later: the platform's InputContentInfo. */
public final class InputContentApi25 implements InputContentSource {
    public final InputContentInfo info;

    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Object getInputContentInfo() {
        return info;
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
