package jalderel.render.event;

import android.view.View;

import java.util.HashMap;
import java.util.WeakHashMap;

import app.decoration.ViewDecorator;

/** Values kept with a native view by key, such as its "preClick" hook and its decorator. */
public final class EventListenerRegistry {
    private static final WeakHashMap<View, HashMap<String, Object>> tags = new WeakHashMap<>();
    private static final String DECORATOR = "decorator";

    private EventListenerRegistry() {
    }

    public static Object getTag(View view, String key) {
        HashMap<String, Object> viewTags = tags.get(view);
        return viewTags == null ? null : viewTags.get(key);
    }

    public static void setTag(View view, String key, Object value) {
        HashMap<String, Object> viewTags = tags.get(view);
        if (viewTags == null) {
            viewTags = new HashMap<>();
            tags.put(view, viewTags);
        }
        viewTags.put(key, value);
    }

    public static void removeTag(View view, String key) {
        HashMap<String, Object> viewTags = tags.get(view);
        if (viewTags != null) {
            viewTags.remove(key);
        }
    }

    /** The view's decorator (background, border, transform), if it has one. */
    public static ViewDecorator findTransform(View view) {
        return (ViewDecorator) getTag(view, DECORATOR);
    }

    public static ViewDecorator obtainTransform(View view) {
        ViewDecorator decorator = findTransform(view);
        if (decorator == null) {
            decorator = new ViewDecorator(view);
            setTag(view, DECORATOR, decorator);
        }
        return decorator;
    }
}
