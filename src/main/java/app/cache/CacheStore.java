package app.cache;

import java.util.HashMap;
import java.util.Map;

/** Values kept by key until the store is cleared (DeferredAction kind 13). */
public final class CacheStore {
    public final Map entries = new HashMap();
}
