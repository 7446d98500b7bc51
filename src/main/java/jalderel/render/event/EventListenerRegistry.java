package jalderel.render.event;

import android.view.View;

import java.util.HashMap;

import com.basjoofan.foodie.R;

import app.decoration.ViewDecorator;

/** Values kept with a native view by key, such as its "preClick" hook and its decorator. */
public final class EventListenerRegistry {
    private static final String DECORATOR = "decorator";

    private EventListenerRegistry() {
    }

    // kept on the view itself, so that they go with it
    private static HashMap<String, Object> tags(View view) {
        return (HashMap<String, Object>) view.getTag(R.id.view_tags);
    }

    public static Object getTag(View view, String key) {
        HashMap<String, Object> viewTags = tags(view);
        return viewTags == null ? null : viewTags.get(key);
    }

    public static void setTag(View view, String key, Object value) {
        HashMap<String, Object> viewTags = tags(view);
        if (viewTags == null) {
            viewTags = new HashMap<>();
            view.setTag(R.id.view_tags, viewTags);
        }
        viewTags.put(key, value);
    }

    public static void removeTag(View view, String key) {
        HashMap<String, Object> viewTags = tags(view);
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
