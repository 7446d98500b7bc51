/*
 * Static wrappers over the platform ContentInfo.Builder, a class that exists only from API 31, so
 * this code must be reached only on API 31 or later.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** The platform's ContentInfo.Builder (API 31). */
public final class ContentInfoApi31 {
    private ContentInfoApi31() {
    }

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        // Clip and source are fixed at construction; link URI, extras and flags are added through
        // the setters below.
        return new ContentInfo.Builder(clip, source);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
