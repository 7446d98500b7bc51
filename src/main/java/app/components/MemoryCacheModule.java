package app.components;

import java.util.HashMap;
import java.util.Map;

/** The render-side module "KRMemoryCacheModule": images (a Drawable, or the URL to load) kept by key. */
public final class MemoryCacheModule {
    public final Map<String, Object> cache = new HashMap<>();
}
