/*
 * Read-only configuration backed by a string map that MapParser.toStringMap builds from JSON text
 * at construction. Each typed getter treats a missing map, a missing key, or a null or empty value
 * as absent and returns the caller's default. Otherwise it parses the string with the matching
 * Java parser, and a parse failure is logged under TAG and also yields the default.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.Config;

import java.util.Map;

public class ConfigImpl implements Config {
    public static final String TAG = "apollo-ConfigImpl";
    /**
     * Null when built with the no-argument constructor; in that case every getter returns its
     * default and getAll returns null.
     */
    public Map<String, String> values;

    public ConfigImpl(String jsonContent) {
        values = MapParser.toStringMap(jsonContent);
    }

    /**
     * 获取一个布尔配置数据
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Boolean.parseBoolean does not fail on bad text: it gives true only for
                    // "true" in any letter case and false for anything else, so "yes" returns
                    // false rather than the default.
                    return Boolean.parseBoolean(value);
                } catch (Exception e) {
                    AppLog.errorWithException(TAG, "getBoolean error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取一个Double的配置数据
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public double getDouble(String key, double defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    return Double.parseDouble(value);
                } catch (Exception e) {
                    AppLog.errorWithException(TAG, "getDouble error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取一个浮点型的配置数据
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public float getFloat(String key, float defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Out-of-range text does not throw here; parseFloat gives infinity, e.g.
                    // "1e40" returns Float.POSITIVE_INFINITY.
                    return Float.parseFloat(value);
                } catch (Exception e) {
                    AppLog.errorWithException(TAG, "getFloat error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取一个整型的配置数据
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // For example "42" gives 42, while "4.2" or "99999999999" fails parseInt, is
                    // logged, and returns defaultValue.
                    return Integer.parseInt(value);
                } catch (Exception e) {
                    AppLog.errorWithException(TAG, "getInt error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取一个长整型的配置数据
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public long getLong(String key, long defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Long.parseLong accepts values up to 2^63-1; longer digit strings throw and
                    // yield defaultValue.
                    return Long.parseLong(value);
                } catch (Exception e) {
                    AppLog.errorWithException(TAG, "getLong error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取一个字符串的配置
     *
     * @param key          配置的key
     * @param defaultValue 配置不存在时，默认的配置
     * @return 配置的值
     */
    @Override
    public String getString(String key, String defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            // An empty string counts as absent, so a key mapped to "" returns defaultValue, not
            // "".
            if (value != null && value.length() != 0) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * 获取全部配置
     *
     * @return 返回当前的全部的配置
     */
    @Override
    public Map<String, String> getAll() {
        // Returns the field itself, so changes made through this map are seen by later getter
        // calls.
        return values;
    }

    public ConfigImpl() {

    }
}
