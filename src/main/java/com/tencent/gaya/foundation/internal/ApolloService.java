/*
 * Performs the cloud-control diff request. It builds a JSON body from a ListConfigModel, posts it
 * to the current host through the SDKNetwork component and parses the reply into ConfigModels.
 * Callers always get a model back, and client-side failures appear as negative status values
 * instead of exceptions. setHost switches which host later requests go to.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JsonResolver;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ApolloService {
    public final static String TAG = "apollo-ApolloService";
    public final static String PRODUCT_HOST = "cloud-config.example";
    public final static String TEST_HOST = "cloud-config-staging.example";
    public final static String API_VERSION = "YOUR_APP_ID";

    public FoundationContext context;
    /**
     * getDiffConfig reads this when it builds the URL, so a setHost call takes effect from the
     * next request.
     */
    public String host = PRODUCT_HOST;
    /**
     * Two minutes, passed as the network request timeout.
     */
    public final static int TIMEOUT_MS = 120000;

    public ApolloService(FoundationContext context) {
        this.context = context;
    }

    /**
     * 云控请求
     *
     * @param request 请求参数
     */
    public ConfigModels getDiffConfig(ListConfigModel request) {
        String url = MessageBuilder.newBuilder("https://").append(host)
                .append("/api/v1/").append(API_VERSION).append("/get-diff-config").toString();
        String postDataString = buildPostData(request);
        AppLog.info(TAG, "request url:" + url + " postData:" + postDataString);
        byte[] postData = postDataString.getBytes(Charset.defaultCharset());

        SDKNetwork network = context.getBizContext().getComponent(SDKNetwork.class);
        NetRequest req = network.newBuilder().url(url).postData(postData).
                header("Content-Type" ,"application/json").timeOut(TIMEOUT_MS).
                netMethod(NetRequest.NetMethod.POST).build();
        // JsonNetResponse parses the raw POST response as JSON into ConfigModels.
        JsonResolver.JsonNetResponse<ConfigModels> resp = new JsonResolver.JsonNetResponse<ConfigModels>(req.doRequest(NetRequest.NetMethod.POST),
                ConfigModels.class);
        if(resp.available()){
            final ConfigModels responseModel;
            AppLog.info(TAG, MessageBuilder.newBuilder("response statusCode:")
                    .append(resp.getStatusCode()).append(" json:").append(resp.getJson()).toString());
            responseModel = resp.getModel();
            if (responseModel != null) {
                return responseModel;
            } else {
                // -90001 means the reply was usable but no model could be read from it.
                return new ConfigModels(-90001,"client error. resp is null");
            }
        }else {
            NetResponse.RawDataBody error = resp.getDataBody();
            // -90002 carries the exception text; a failed reply with no exception falls through to
            // -90003.
            if (error != null && error.exception() != null) {
                return new ConfigModels(-90002,MessageBuilder.newBuilder("client error. exception:")
                        .append(error.exception().toString()).toString());
            }
        }
        return new ConfigModels(-90003,"client error. unknown reason");
    }


    /**
     * Output looks like
     * {"gray":{"base":{"guid":"g1","platform":"p"},"extend":{...}},"extend":...}. Returns null for
     * a null request or on a JSONException.
     */
    public final String buildPostData(ListConfigModel request) {
        if (request == null) return null;
        try {
            JSONObject postData = new JSONObject();
            // The gray object is written only when base headers exist; without them the body holds
            // only the top-level extend.
            if (request.config != null && request.config.base != null) {
                JSONObject gray = new JSONObject();
                gray.put("base", new JSONObject(request.config.base));
                gray.put("extend", new JSONObject(request.config.extend));
                postData.put("gray",gray);
            }

            // In org.json, putting a null value removes the key, so a null extend is left out of
            // the body.
            postData.put("extend",request.extend);
            return postData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes a full host name, as init passes PRODUCT_HOST or TEST_HOST, not an environment name.
     */
    public void setHost(String env) {
        this.host = env;
    }
}
