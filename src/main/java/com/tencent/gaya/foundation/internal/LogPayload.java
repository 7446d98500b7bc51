/*
 * Builds log upload bodies. LogPayloadBuilder turns a DeviceInfo model plus optional extra models
 * into one JSONObject, and LogPayload wraps that object and serializes it. Each build stamps the
 * current time into the DeviceInfo the builder holds, so that object is changed in place rather
 * than copied.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.framework.annotation.Json;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.tools.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogPayload {
    public final JSONObject json;

    public LogPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * The output shape is {"logs":[json]} encoded as UTF-8, with the one object alone in the
     * array.
     */
    public byte[] toBytes() {
        JSONObject result = new JSONObject();
        JSONArray logs = new JSONArray();
        try {
            logs.put(json);
            result.put("logs", logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = result.toString();
        byte[] bytes;
        try {
            bytes = payload.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to an empty array rather than null, so callers can always read a length.
            bytes = new byte[]{};
        }
        return bytes;
    }

    /**
     * JSON keys are the short names given in the annotations; networkType, for example, is written
     * as "nt".
     */
    public static class DeviceInfo extends JsonModel {
        @Json(name = "key")
        public String key;

        @Json(name = "key2")
        public String key2;

        @Json(name = "pid")
        public String pid;

        @Json(name = "pid2")
        public String pid2;

        @Json(name = "hm")
        public String hm;

        @Json(name = "suid")
        public String suid;

        @Json(name = "os")
        public String os;

        @Json(name = "psv")
        public String psv;

        @Json(name = "ver")
        public String ver;

        @Json(name = "pf")
        public String pf;

        @Json(name = "time")
        public long time;

        @Json(name = "nt")
        public String networkType;

    }

    public static class LogPayloadBuilder implements IBuilder<LogPayload> {
        public final DeviceInfo info;
        public Map<String, JsonModel> extras;

        public LogPayloadBuilder(DeviceInfo info) {
            this.info = info;
        }

        public LogPayloadBuilder setNetworkType(AndroidSystem.NetworkType type) {
            // Stores the enum constant's name() string; a null type throws NullPointerException
            // here.
            this.info.networkType = type.name();
            return this;
        }

        public LogPayloadBuilder setExtras(Map<String, JsonModel> extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public LogPayload build() {
            // Overwrites the time on the held DeviceInfo, so each build, and any other holder of
            // info, sees the latest build time.
            this.info.time = System.currentTimeMillis();
            JSONObject json = JsonUtils.modelToJson(this.info);
            if (extras != null) {
                for (Map.Entry<String, JsonModel> entry : extras.entrySet()) {
                    JSONObject json2 = JsonUtils.modelToJson(entry.getValue());
                    try {
                        // Each extra is nested under its own key; a key equal to a device field,
                        // such as "os", replaces that field in the output.
                        json.put(entry.getKey(), json2);
                    } catch (JSONException e) {
                        // A failed put skips only that extra and keeps the rest.
                        e.printStackTrace();
                    }
                }
            }
            return new LogPayload(json);
        }
    }
}
