package k;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** The typefaces of a render context by family and italic flag, made once each. */
public final class FontLoader {
    public final Object fontSource;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontLoader(Object fontSource) {
        this.fontSource = fontSource;
    }

    public Typeface getTypeface(String family, boolean italic) {
        String key = family + (italic ? "/italic" : "");
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            typeface = Typeface.create(family, italic ? Typeface.ITALIC : Typeface.NORMAL);
            typefaces.put(key, typeface);
        }
        return typeface;
    }
}
