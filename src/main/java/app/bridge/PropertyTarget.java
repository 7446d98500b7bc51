package app.bridge;

import java.util.HashMap;
import java.util.Map;

/** A native object that takes string properties by name. */
public final class PropertyTarget {
    public final Map<String, String> properties = new HashMap<>();

    public static void setProperty(PropertyTarget target, String key, String value) {
        target.properties.put(key, value);
    }
}
