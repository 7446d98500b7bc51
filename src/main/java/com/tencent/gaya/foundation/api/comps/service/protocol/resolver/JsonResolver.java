/*
 * Resolver that passes arguments through and turns a response's text body into a modelClass
 * instance with JsonUtils. It goes through JsonNetResponse, a wrapper that also exposes
 * availability, status code, raw body and the JSON text.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.JsonUtils;

/**
 * 将JSON响应解析为模型，失败时为null
 */
public class JsonResolver<T> implements NetResolver {

    public final Class<T> modelClass;

    public JsonResolver(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        return args;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog logger) {
        // A fresh wrapper per call; a null or unavailable response gives null without parsing.
        return new JsonNetResponse<>(response, modelClass).getModel();
    }

    /**
     * Thin view over a NetResponse that may be null; most accessors tolerate a null response.
     */
    public static class JsonNetResponse<T> {

        public final NetResponse response;
        public final Class<T> modelClass;

        public JsonNetResponse(NetResponse response, Class<T> modelClass) {
            this.response = response;
            this.modelClass = modelClass;
        }

        public boolean available() {
            // A null response counts as not available.
            return response != null && response.available();
        }

        public int getStatusCode() {
            // Requires a non-null response; unlike available, getDataBody and getJson it does not
            // check for null.
            return response.getStatusCode();
        }

        public NetResponse.RawDataBody getDataBody() {
            return response == null ? null : response.getDataBody();
        }

        public String getJson() {
            // Text is read only when available is true, so the body of an unavailable response is
            // never parsed.
            return available() ? response.getDataBody().dataString() : null;
        }

        public T getModel() {
            String json = getJson();
            // A null JSON string short-circuits to null and is never handed to JsonUtils.
            return json == null ? null : JsonUtils.parseToModel(json, modelClass);
        }
    }
}
