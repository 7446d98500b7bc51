package jalderel.render.event;

import android.view.View;

import java.util.HashMap;
import java.util.WeakHashMap;

/** Values kept with a native view by key, such as its "preClick" hook. */
public final class EventListenerRegistry {
    private static final WeakHashMap<View, HashMap<String, Object>> tags = new WeakHashMap<>();

    private EventListenerRegistry() {
    }

    public static Object getTag(View view, String key) {
        HashMap<String, Object> viewTags = tags.get(view);
        return viewTags == null ? null : viewTags.get(key);
    }
}
