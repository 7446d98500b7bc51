package app.props;

import java.util.HashMap;
import java.util.Map;

/** The string props of a native view. */
public final class PropertyBag {
    public final Map<String, String> values = new HashMap<>();

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }
}
