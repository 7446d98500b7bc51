package app.pending;

import app.bridge.StringCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks waiting for the answer to each key.
 */
public final class PendingRequests {
    public static final Map<String, List<StringCallback>> callbacks = new ConcurrentHashMap<>();
}
