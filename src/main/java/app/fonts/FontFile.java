package app.fonts;

import android.net.Uri;

/**
 * A fetched font: the result of the fetch (0 when it is there) and where the font file is.
 */
public final class FontFile {
    public final int resultCode;
    public final Uri location;

    public FontFile(int resultCode, Uri location) {
        this.resultCode = resultCode;
        this.location = location;
    }
}
