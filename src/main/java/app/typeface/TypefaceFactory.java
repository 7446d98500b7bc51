package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontFile;

public final class TypefaceFactory {
    public static final TypefaceFactory instance = new TypefaceFactory();

    /**
     * The typeface of the first font file, in the given style.
     */
    public Typeface create(Context context, FontFile[] fonts, int style) {
        return Typeface.create(Typeface.createFromFile(fonts[0].location.getPath()), style);
    }
}
