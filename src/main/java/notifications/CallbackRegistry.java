package notifications;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** The page callbacks that native code may call back, per pager id and callback key. */
public abstract class CallbackRegistry {
    public static int counter;
    public static final Map<String, Map<String, Function1>> callbacks = new HashMap<>();

    public static String register(String pagerId, Function1 callback) {
        String key = String.valueOf(++counter);
        Map<String, Function1> pagerCallbacks = callbacks.get(pagerId);
        if (pagerCallbacks == null) {
            callbacks.put(pagerId, pagerCallbacks = new HashMap<>());
        }
        pagerCallbacks.put(key, callback);
        return key;
    }
}
