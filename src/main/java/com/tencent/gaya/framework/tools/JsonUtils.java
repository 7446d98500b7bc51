/*
 * Converts between models and org.json objects by reflection over public instance fields.
 * modelToJson skips null values and converts each remaining value through toJsonValue, which
 * recurses into maps, collections, arrays and nested models. parseToModel builds the model with
 * its no-argument constructor. For each key that is present and not null, it either runs the
 * field's annotated Deserializer or converts the value with fromJsonValue, which coerces numbers,
 * strings, enums, lists and nested objects. An exception while parsing yields null, while a
 * failure on one field while writing is printed and that field skipped.
 */
package com.tencent.gaya.framework.tools;

import com.tencent.gaya.framework.annotation.Json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模型与JSON互转：模型的公开字段按 {@link Json#name()}（没有注解时按字段名）对应JSON键
 */
public final class JsonUtils {

    public interface Deserializer<T> {

        /**
         * Receives the model under construction, the field type's class name and the raw JSON
         * value. The result is assigned straight to the field, so a mismatched type makes
         * field.set throw, and parseToModel then returns null.
         */
        T deserialize(Object base, String className, Object obj) throws JSONException;
    }

    public static JSONObject modelToJson(Object model) {
        JSONObject json = new JSONObject();
        // A null model yields an empty object, {}.
        if (model == null) {
            return json;
        }
        for (Field field : model.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(model);
                // Null fields are left out rather than written as JSON null.
                if (value != null) {
                    json.put(keyOf(field), toJsonValue(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static String modelToJsonString(Object model) {
        return modelToJson(model).toString();
    }

    /**
     * 解析失败时返回null
     */
    public static <T> T parseToModel(String json, Class<T> cls) {
        try {
            // Returns null for malformed JSON, and also when the model class has no usable
            // no-argument constructor.
            return toModel(new JSONObject(json), cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String keyOf(Field field) {
        Json json = field.getAnnotation(Json.class);
        // Example: a field named userName annotated @Json(name = "user_name") maps to "user_name";
        // without the annotation it maps to "userName".
        return json != null ? json.name() : field.getName();
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof Number || value instanceof Boolean || value instanceof CharSequence) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            // Characters and enums are written as their toString, so an enum reads back through
            // Enum.valueOf only when toString equals the constant's name.
            return value.toString();
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    // Null map values are dropped, and keys go through String.valueOf, so an
                    // Integer key 7 becomes "7".
                    json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                }
            }
            return json;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            // A collection is copied to an array once. Arrays, including primitive ones, are read
            // through java.lang.reflect.Array, so int[] {1, 2} becomes [1,2].
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : null;
            int length = items != null ? items.length : Array.getLength(value);
            for (int i = 0; i < length; i++) {
                Object item = items != null ? items[i] : Array.get(value, i);
                // Null elements become JSONObject.NULL, which keeps element positions intact.
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        // Any other value is treated as a nested model and converted field by field.
        return modelToJson(value);
    }

    private static <T> T toModel(JSONObject json, Class<T> cls) throws Exception {
        // The model comes from a no-argument constructor; if none matches, the caller gets null.
        T model = ReflectTool.newInstance(cls);
        if (model == null) {
            return null;
        }
        for (Field field : cls.getFields()) {
            String key = keyOf(field);
            // isNull is true for both a missing key and a JSON null, so such fields keep the value
            // the constructor gave them.
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(key)) {
                continue;
            }
            Json annotation = field.getAnnotation(Json.class);
            Object raw = json.get(key);
            // The bare Deserializer default means no custom parser was set; a new instance of the
            // custom parser is created for each field.
            if (annotation != null && annotation.deserializer() != Deserializer.class) {
                Deserializer<?> deserializer = ReflectTool.newInstance(annotation.deserializer());
                field.set(model, deserializer.deserialize(model, field.getType().getName(), raw));
            } else {
                field.set(model, fromJsonValue(raw, field.getType(), field.getGenericType()));
            }
        }
        return model;
    }

    private static Object fromJsonValue(Object raw, Class<?> type, Type genericType) throws Exception {
        // Primitive field types are boxed first, so a raw Integer matches an int field directly.
        Class<?> boxed = ReflectTool.boxed(type);
        if (boxed.isInstance(raw)) {
            return raw;
        }
        // Other numeric kinds are converted. For example, raw Integer 3 for a long field becomes
        // 3L, and raw Double 2.7 for an int field becomes 2.
        if (raw instanceof Number) {
            Number number = (Number) raw;
            if (boxed == Integer.class) {
                return number.intValue();
            } else if (boxed == Long.class) {
                return number.longValue();
            } else if (boxed == Float.class) {
                return number.floatValue();
            } else if (boxed == Double.class) {
                return number.doubleValue();
            }
        }
        if (type == String.class) {
            // Any raw value becomes its string form for a String field, so 42 becomes "42".
            return String.valueOf(raw);
        }
        if (type.isEnum()) {
            // Enum constants are matched by exact name; an unknown name throws, which makes
            // parseToModel return null.
            return Enum.valueOf((Class<Enum>) type, String.valueOf(raw));
        }
        if (raw instanceof JSONArray && List.class.isAssignableFrom(type)) {
            // The element type comes from the field's generic declaration. A raw List, or a nested
            // generic element type, falls back to Object, and elements are then kept as raw JSON
            // values.
            Type itemType = genericType instanceof ParameterizedType
                    ? ((ParameterizedType) genericType).getActualTypeArguments()[0] : Object.class;
            Class<?> itemClass = itemType instanceof Class ? (Class<?>) itemType : Object.class;
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // JSON null elements become null entries, so list indexes match array indexes.
                list.add(array.isNull(i) ? null : fromJsonValue(array.get(i), itemClass, itemClass));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            // A nested object is converted using the field's declared type.
            return toModel((JSONObject) raw, type);
        }
        // Unmatched values give the primitive zero or null; for example, a JSON string in a
        // boolean field gives false.
        return ReflectTool.defaultValue(type);
    }
}
