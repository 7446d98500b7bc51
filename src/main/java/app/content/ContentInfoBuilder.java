package app.content;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content that a view is given; the clip and its source come first. */
public interface ContentInfoBuilder {
    ReceivedContent build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
