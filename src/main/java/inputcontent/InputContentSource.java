package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Rich content that a keyboard commits: its content URI, its MIME types and an optional link. */
public interface InputContentSource {
    void requestPermission();

    /** The platform's InputContentInfo (API 25), or null before it. */
    Object getInputContentInfo();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
