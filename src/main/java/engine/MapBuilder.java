package engine;

import java.util.HashMap;
import java.util.Map;

/** Collects request headers; a ContentHolder keeps a read-only copy of them. */
public final class MapBuilder {
    public final Map<Object, Object> map = new HashMap<>();
}
