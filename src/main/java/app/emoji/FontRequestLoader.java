package app.emoji;

import android.content.Context;
import android.net.Uri;

import app.fonts.FontFile;

import java.io.File;

/**
 * Loads the emoji metadata of a font file for its callback (see SwitchRunnable kind 1).
 */
public final class FontRequestLoader {
    public final Object lock = new Object();
    public final Context context;
    public final Uri font;
    public MetadataLoaderCallback callback;

    public FontRequestLoader(Context context, Uri font, MetadataLoaderCallback callback) {
        this.context = context;
        this.font = font;
        this.callback = callback;
    }

    /**
     * The font to load: result 0 when its file is there, 1 when it is not.
     */
    public FontFile fetchFont() {
        return new FontFile(new File(font.getPath()).exists() ? 0 : 1, font);
    }

    /**
     * Forgets the callback once the load has ended.
     */
    public void cleanup() {
        synchronized (lock) {
            callback = null;
        }
    }
}
