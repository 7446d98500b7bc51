package config;

import java.util.HashMap;
import java.util.Map;

/** Style capabilities of the render side, by name. */
public final class StyleConfig {
    public final Map<String, Object> values = new HashMap<>();
}
