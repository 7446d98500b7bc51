/*
 * Turns a JSONObject into a HashMap from its keys to text values and rejects any other input with
 * a JSONException naming the actual class. getString coerces non-string values, so
 * {"a":1,"b":true} yields "a"→"1" and "b"→"true".
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDeserializer implements JsonUtils.Deserializer<Map<String, String>> {

    @Override
    public Map<String, String> deserialize(Object base, String className, Object object) throws JSONException {
        if (!(object instanceof JSONObject)) {
            throw new JSONException(MessageBuilder.newBuilder("Expected a JSONObject, but was ")
                    .append(object.getClass().getName())
                    .toString());
        }
        JSONObject json = (JSONObject) object;
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
