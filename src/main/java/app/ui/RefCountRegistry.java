package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reference counts by key; a cleanup drops the keys no longer referenced.
 */
public class RefCountRegistry {
    public final Map<Object, RefCount> entries = new ConcurrentHashMap<>();
    public boolean cleanupScheduled;
}
