/*
 * Describes an outgoing network request through read-only getters. The fluent Builder sets url,
 * method, headers, body, proxy, region, retries, timeout, processors and an adapter, and build()
 * produces the NetRequest. doRequest takes a NetMethod and returns a NetResponse. Attribute names
 * the keys of the key-value options map that the Builder extends.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求
 */
public interface NetRequest {

    LocationRegion getLocationRegion();

    /**
     * The request id from getRequestId is what NetAdapter.cancel takes to identify a request.
     */
    boolean cancel();

    NetResponse doRequest(NetMethod method);

    Builder getBuilder();

    Map<String, String> getHeaders();

    NetMethod getMethod();

    List<NetProxy> getNetProxies();

    String getOriginalUrl();

    /**
     * The raw body bytes, as set through Builder.postData.
     */
    byte[] getPostData();

    List<HttpProcessor> getProcessors();

    Proxy getProxy();

    long getRequestId();

    ResponseBodyType getRespBodyType();

    /**
     * A Set, unlike the varargs that Builder.respHeaders takes.
     */
    Set<String> getRespHeaders();

    int getRetryNum();

    int getTimeOut();

    String getUrl();

    boolean isDebuggable();

    /**
     * GET is the default in ServiceRequester.method. URL is a third choice next to GET and POST.
     */
    enum NetMethod {
        GET,
        POST,
        URL
    }

    /**
     * ServiceRequester.respBodyType defaults to STRING. RawDataBody offers both data() bytes and
     * dataString() text either way.
     */
    enum ResponseBodyType {
        STRING,
        RAW
    }

    interface Builder extends IKVOptions {

        Builder adapter(NetAdapter adapter);

        Builder addProcessor(HttpProcessor processor);

        NetRequest build();

        Builder forceHttps(boolean flag);

        Builder gzip();

        Builder header(String name, String value);

        /**
         * Overload that takes a whole map of headers instead of a single name and value.
         */
        Builder header(Map<String, String> headers);

        Builder netMethod(NetMethod method);

        Builder postData(byte[] postData);

        Builder proxy(Proxy proxy);

        Builder region(LocationRegion region);

        Builder reqID(long reqID);

        Builder respHeaders(String... headerKeys);

        Builder responseBody(ResponseBodyType responseBody);

        Builder retryNum(int num);

        Builder secretKey(String key);

        /**
         * The parameter is named in milliseconds. getTimeOut returns the value as an int.
         */
        Builder timeOut(int timeOutMillis);

        Builder url(String url);

        Builder userAgent(String userAgent);
    }

    enum Attribute implements KVMap.KVAttributes {
        LOCATION_REGION,
        ADAPTER,
        HEADERS,
        METHOD,
        NET_PROXY,
        ORIGINAL_URL,
        POST_DATA,
        PROCESSORS,
        HTTP_PROXY,
        REQ_ID,
        RESP_BODY_TYPE,
        RESP_HEADER_KEYS,
        RETRY_NUM,
        TIME_OUT,
        URL;

        /**
         * Same key scheme as the other Attribute enums: 'NetRequest$Attribute', then '#', then the
         * constant name.
         */
        @Override
        public String keyName() {
            return Attribute.class.getName() + "#" + name();
        }
    }
}
