package app.content;

import android.content.ClipData;
import android.view.ContentInfo;

/** Reads content given to a view; getContentInfo is the platform's ContentInfo (API 31), or null before it. */
public interface ContentInfoWrapper {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
