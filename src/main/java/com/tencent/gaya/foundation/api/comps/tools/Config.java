/*
 * Typed read access to configuration by key. Each getter takes a fallback value from the caller,
 * and getAll returns the entries as a string-to-string map.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import java.util.Map;

/**
 * 只读的配置值
 */
public interface Config {

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key, double defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    Map<String, String> getAll();
}
