/*
 * Process-wide named option sets. get returns the same KeyValues for the same name and creates it
 * on first use. Each KeyValues maps attribute key names to non-null values and offers typed reads
 * that fall back to defaults.
 */
package com.tencent.gaya.framework.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 键值选项：按名字共享的选项集合
 */
public final class KVMap {

    private static final Map<String, KeyValues> sNamedValues = new ConcurrentHashMap<>();

    public static KeyValues get(String name) {
        KeyValues values = sNamedValues.get(name);
        if (values == null) {
            // putIfAbsent followed by a second read means that concurrent first calls for one name
            // all end up with the same instance; any extra instance that loses the race is
            // discarded.
            sNamedValues.putIfAbsent(name, new KeyValues());
            values = sNamedValues.get(name);
        }
        return values;
    }

    public interface KVAttributes {

        String keyName();
    }

    public static class KeyValues {

        private final Map<String, Object> mValues = new ConcurrentHashMap<>();

        public <T> void addValue(KVAttributes attr, Class<T> cls, T value) {
            // Null removes the key, because ConcurrentHashMap cannot hold null values; cls only
            // ties the value's static type to the call and is not checked at runtime.
            if (value == null) {
                mValues.remove(attr.keyName());
            } else {
                mValues.put(attr.keyName(), value);
            }
        }

        public boolean hasValue(KVAttributes attr) {
            return mValues.containsKey(attr.keyName());
        }

        /**
         * 将src中的值复制到当前集合，src为空时忽略
         */
        public void copyFrom(Object src) {
            // A null source, a non-KeyValues source, or this instance itself is ignored; keys
            // already present are overwritten with src's values.
            if (src instanceof KeyValues && src != this) {
                mValues.putAll(((KeyValues) src).mValues);
            }
        }

        public Object getObjectValue(String key, Object defVal) {
            Object value = mValues.get(key);
            return value != null ? value : defVal;
        }

        public <T> T getValue(KVAttributes attr, Class<T> cls) {
            return getValue(attr.keyName(), cls, null);
        }

        public <T> T getValue(KVAttributes attr, Class<T> cls, T defVal) {
            return getValue(attr.keyName(), cls, defVal);
        }

        public <T> T getValue(String key, Class<T> cls) {
            return getValue(key, cls, null);
        }

        /**
         * 类型不符或没有值时返回默认值；基本类型没有默认值时返回其零值
         */
        public <T> T getValue(String key, Class<T> cls, T defVal) {
            // Example: a stored Integer 5 read as int.class returns 5. Read as Long.class with no
            // default, it returns null; read as long.class, it returns 0L.
            Object value = mValues.get(key);
            if (ReflectTool.boxed(cls).isInstance(value)) {
                return (T) value;
            }
            return defVal != null ? defVal : (T) ReflectTool.defaultValue(cls);
        }
    }
}
