/*
 * Caches typefaces in a map keyed by family and italic flag, built with Typeface.create on the
 * first request for each key.
 */
package text;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import text.span.FontFamilyKey;

/** The typefaces of a render context by family and italic flag, made once each. */
public final class FontLoader {
    public final Object fontSource;
    private final Map<FontFamilyKey, Typeface> typefaces = new HashMap<>();

    public FontLoader(Object fontSource) {
        this.fontSource = fontSource;
    }

    public Typeface getTypeface(String family, boolean italic) {
        FontFamilyKey key = new FontFamilyKey(family, italic);
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            // On a miss the typeface is created with ITALIC or NORMAL and stored, so later lookups
            // for the same key read the map.
            typeface = Typeface.create(family, italic ? Typeface.ITALIC : Typeface.NORMAL);
            typefaces.put(key, typeface);
        }
        return typeface;
    }
}
