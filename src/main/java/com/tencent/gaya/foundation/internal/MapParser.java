/*
 * Converts between org.json values and plain Java maps and lists, recursing so that nested objects
 * become maps and nested arrays become lists. Most methods catch parse errors, log them and return
 * what they built so far. toMap(String) is the exception and returns null instead. runDemo logs a
 * round trip and a parse into JsonData through JsonUtils.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.annotation.Json;
import com.tencent.gaya.framework.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


public class MapParser {

    public static String toJsonString(Map<String, Object> map) {
        // Nested maps and lists in the input are turned into JSON by the JSONObject map
        // constructor.
        return new JSONObject(map).toString();
    }

    public static String stringMapToJson(Map<String, String> map) {
        // Same as toJsonString, for maps whose values are already strings.
        return new JSONObject(map).toString();
    }

    /**
     * Converts each element and recurses into nested objects and arrays. If an error stops the
     * loop, the elements converted before it are still returned.
     */
    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                list.add(value);
            }
        } catch (Exception e) {
            Log.e("JSON to List Error", e.getMessage());
        }
        return list;
    }


    /**
     * getString turns non-string values into text, so {"a":1} gives "1" and a nested object gives
     * its JSON text. Malformed input yields an empty map.
     */
    public static Map<String, String> toStringMap(String json) {

        Map<String, String> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                result.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;


    }
    /**
     * Unlike the other converters, this returns null when the string is not a valid JSON object,
     * so callers must check for null.
     */
    public static Map<String, Object> toMap(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return toMap(jsonObject);
        } catch (Exception e) {
            Log.e("JSON to Map Error", e.getMessage());
            return null;
        }
    }

    /**
     * Any JSONObject.NULL value is kept as it is rather than turned into a Java null.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        try {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                map.put(key, value);
            }
        } catch (Exception e) {
            Log.e("JSON to Map Error", e.getMessage());
        }
        return map;
    }

    /**
     * Round-trips a map with a nested map through JSON and logs both forms. It then parses a
     * sample whose "content" object goes through the MapDeserializer named on JsonData.
     */
    public static void runDemo() {
        Map<String, Object> data = new HashMap<>();
        data.put("name", "John");
        data.put("age", 30);
        Map<String, String> address = new HashMap<>();
        address.put("city", "New York");
        address.put("country", "USA");
        data.put("address", address);
        // 示例1：将 Map 转换成 JSON 字符串
        String jsonString = toJsonString(data);
        Log.e("JSON", jsonString);
        // 示例2：将 JSON 字符串转换回 Map
        Map<String, Object> parsedData = toMap(jsonString);

        Log.e("MAP", parsedData.toString());


        String s = "     {\n" +
                "            \"content\": {\n" +
                "            \"beacon_log_enable\": false\n" +
                "        }}";
        JsonData jsonData = JsonUtils.parseToModel(s, JsonData.class);

        Log.e("jsontest", "test-json res:" + jsonData);

    }

    /**
     * Model for the demo; its content field is filled by the deserializer named in its annotation.
     */
    public static class JsonData extends JsonModel {
        @Json(name = "content",deserializer = MapDeserializer.class)
        public Map<String,String> content;

        @Override
        public String toString() {
            return "Data{" +
                    ", content=" + content +
                    '}';
        }
    }
}
