/*
 * Holds one reported event as fixed fields plus a JSON string. create supplies the string
 * directly; otherwise buildJson assembles it from the builder's params and data maps. No field
 * changes after construction.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportEvent {
    public final String json;
    public final String type;
    public final long time;
    public final String name;
    public final String bizType;
    public final int id;
    public final int state;

    public static ReportEventBuilder builder(String name, long time, String type, String bizType) {
        return new ReportEventBuilder(name, time, type, bizType);
    }

    /**
     * The json argument is used as given when non-empty; an empty or null one makes buildJson run
     * with null maps.
     */
    public static ReportEvent create(String name, long time, String type, String bizType, int id, int state, String json) {
        return new ReportEvent(name, time, type, bizType, null ,null , id , state ,json);
    }

    public ReportEvent(String name, long time, String type, String bizType, Map<String, String> params, Map<String, String> data , int id , int state , String json) {
        this.id = id;
        this.state = state;
        this.name = name;
        this.time = time;
        this.type = type;
        this.bizType = bizType;
        // name, time, type and bizType are assigned above because buildJson reads them; moving
        // this block earlier would leave those fields missing or zero in the JSON.
        if (!TextUtils.isEmpty(json)) {
            this.json = json;
        } else {
            this.json = buildJson(params, data);
        }
    }

    public String getName() {
        return name;
    }

    public String getBizType() {
        return bizType;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json;
    }

    /**
     * Example: name "click", time 5, type "t", bizType "b", params {a=1} and empty data give
     * {"name":"click","time":5,"type":"t","biz_type":"b","params":{"a":"1"},"data":{}}, though key
     * order may differ.
     */
    public final String buildJson(Map<String, String> params, Map<String, String> data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null name, type or bizType is left out, because org.json removes keys put with
            // null.
            jsonObject.put("name", name);
            jsonObject.put("time", time);
            jsonObject.put("type", type);
            jsonObject.put("biz_type", bizType);

            JSONObject paramsObject = new JSONObject();
            // A null params map throws here and the catch ends the build, so the result keeps only
            // the four header fields; a null data map keeps those plus params.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsObject.put(entry.getKey(), entry.getValue());
            }
            jsonObject.put("params", paramsObject);

            JSONObject dataObject = new JSONObject();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                dataObject.put(entry.getKey(), entry.getValue());
            }
            jsonObject.put("data", dataObject);
        } catch (Exception ignore) {
        }

        return jsonObject.toString();
    }

    public static class ReportEventBuilder {
        public final String name;
        public final String type;
        public final String bizType;
        public final long time;
        public Map<String, String> params;
        public Map<String, String> data;

        public ReportEventBuilder(String name, long time, String type, String bizType) {
            this.name = name;
            this.time = time;
            this.type = type;
            this.bizType = bizType;
            // Each builder gets fresh maps, and repeated puts of one key keep the last value.
            this.params = new HashMap<>();
            this.data = new HashMap<>();
        }

        public ReportEventBuilder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public ReportEventBuilder putData(String key, String value) {
            this.data.put(key, value);
            return this;
        }

        public ReportEventBuilder putAllParams(Map<String, String> inputParams) {
            this.params.putAll(inputParams);
            return this;
        }

        public ReportEventBuilder putAllData(Map<String, String> inputData) {
            this.data.putAll(inputData);
            return this;
        }

        public ReportEvent build() {
            // Passes an empty json so the constructor always builds it from the maps, with id and
            // state fixed at 0. The maps are copied into JSON at this point, so later builder
            // changes don't alter the built event.
            return new ReportEvent(name, time, type, bizType, params, data , 0 ,0 , "");
        }
    }
}
