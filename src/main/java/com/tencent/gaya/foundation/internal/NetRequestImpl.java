/*
 * Describes one HTTP request and runs it through a NetAdapter. RequestBuilderImpl keeps every
 * setting in a KVMap.KeyValues, and build() hands that same store to the request, so builder calls
 * made after build() still change the request. doRequest records the method, applyOptions reads
 * settings from the store and the SDK options to assemble the request and response HttpProcessor
 * chains, and the adapter's doConnect then receives this request. Getters fill gaps with defaults:
 * GET, a string body type, empty maps and sets, and the creation time as request id.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;
import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实现类
 */
public class NetRequestImpl implements NetRequest {
    /**
     * Both lists are emptied and refilled by applyOptions, so each doRequest runs one full set of
     * processors.
     */
    public final List<HttpProcessor> requestProcessors;
    public final List<HttpProcessor> responseProcessors;
    public final SDKContext context;
    public final RequestBuilderImpl builder;
    /**
     * The builder's own store, not a copy, as returned by RequestBuilderImpl.data().
     */
    public final KVMap.KeyValues values;
    /**
     * Captured when the request object is created and used as the request id when none was set
     * through reqID.
     */
    public final long startNanos = System.nanoTime();
    /**
     * Read from the SDK options with no default, so it may be null; it is handed unchanged to
     * RegionHostResolver.
     */
    public final Map<LocationRegion.RegionName, Map<String, String>> regionHostRules;

    public NetRequestImpl(RequestBuilderImpl builder, SDKContext context) {
        this.context = context;
        this.requestProcessors = new ArrayList<>();
        this.responseProcessors = new ArrayList<>();
        this.builder = builder;
        this.values = builder.data();

        //region 规则列表
        this.regionHostRules = context.getOptions().getValue(NetConfig.Attribute.REGION_HOST_RULES, Map.class);
    }


    /**
     * Http的请求处理器，可以对Http的请求进行处理
     *
     * @return 处理器的列表
     */
    public List<HttpProcessor> getRequestProcessors() {
        return requestProcessors;
    }

    /**
     * Http的响应处理器，可以对Http的响应内容进行处理
     *
     * @return 处理器的列表
     */
    public List<HttpProcessor> getResponseProcessors() {
        return responseProcessors;
    }

    @Override
    public LocationRegion getLocationRegion() {
        // With no stored region this returns a fresh LocationRegion, while applyOptions treats the
        // same missing value as null and falls back to the SDK region.
        return values.getValue(NetRequest.Attribute.LOCATION_REGION, LocationRegion.class, new LocationRegion());
    }

    /**
     * check 网络使用时的参数
     */
    public void applyOptions() {
        // Without a context no processors are added and both chains stay empty.
        if (context == null) {
            return;
        }
        boolean forceHttps = values.getValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class);
        String secretKey = values.getValue(NetConfig.Attribute.SECRET_TOKEN, String.class);
        // Flow logging stays off unless the store holds an explicit value.
        boolean enableFlowLog = values.getValue(NetConfig.Attribute.NET_FLOW_LOG_ENABLE, boolean.class, false);
        Map flowRules = values.getValue(NetConfig.Attribute.FLOW_RULES, Map.class);
        // 未指定地区时，使用SDK的地区
        LocationRegion region = values.getValue(Attribute.LOCATION_REGION, LocationRegion.class);
        // A request-level region wins; otherwise the SDK's region is used and written back through
        // the builder, so later reads of LOCATION_REGION see it.
        if (region == null) {
            region = context.getComponent(SDKInfo.class).getLocationRegion();
        }
        if (region != null) {
            this.builder.region(region);
        }
        NetFlow flow = null;
        if (flowRules != null) {
            NetFlow.Builder builder = NetFlow.Companion.newBuilder();
            // Each rule entry is cast to a String key and value, so a non-String entry in
            // FLOW_RULES throws ClassCastException here.
            for (Object rule : flowRules.entrySet()) {
                Map.Entry entry = (Map.Entry) rule;
                builder.addRule((String) entry.getKey(), (String) entry.getValue());
            }
            builder.enableLogPrint(enableFlowLog);
            flow = builder.build();
        }

        HttpProcessor netLog = NetLogProcessor.create(this.context);
        HttpProcessor https = HttpsPolicy.create(forceHttps);

        List<NetProxy> proxies = getNetProxies();
        HttpProcessor proxy = ProxyRequestProcessor.ofProxies(proxies);
        HttpProcessor token = SecretSigner.create(secretKey);
        HttpProcessor regionHosts = new RegionHostResolver(this.context, this.regionHostRules);
        HttpProcessor flowCtrl = null;
        // Flow control is built only when no SDK proxy is configured and flow rules exist;
        // otherwise flowCtrl stays null and is still added as a null entry to both chains.
        if (proxies.isEmpty() && flow != null) {
            flowCtrl = FlowController.create(flow, this.context);
        }

        List<HttpProcessor> codecs = getProcessors();
        // Request order is https, token, proxy, region hosts, the caller's processors, then netLog
        // and flow control; with one caller processor P the list is [https, token, proxy,
        // regionHosts, P, netLog, flowCtrl].
        requestProcessors.clear();
        responseProcessors.clear();
        addRequestProcessors(https, token, proxy, regionHosts);
        addRequestProcessors(codecs);
        addRequestProcessors(netLog, flowCtrl);

        // Responses run the caller's processors first, then flow control and netLog, the reverse
        // of the order those two take in the request chain.
        addResponseProcessors(codecs);
        addResponseProcessors(flowCtrl, netLog);

    }

    public final void addRequestProcessors(List<HttpProcessor> later) {
        this.requestProcessors.addAll(later);
    }

    public final void addResponseProcessors(List<HttpProcessor> later) {
        this.responseProcessors.addAll(later);
    }

    public final void addRequestProcessors(HttpProcessor... later) {
        this.requestProcessors.addAll(Arrays.asList(later));
    }

    public final void addResponseProcessors(HttpProcessor... later) {
        this.responseProcessors.addAll(Arrays.asList(later));
    }

    @Override
    public boolean cancel() {
        // Delegates to the stored adapter, passing getRequestId(); it is the adapter given to the
        // builder constructor unless adapter() replaced it.
        return values.getValue(Attribute.ADAPTER, NetAdapter.class).cancel(getRequestId());
    }

    /**
     * 发起请求
     */
    @Override
    public NetResponse doRequest(NetMethod method) {
        // The method is stored before applyOptions and the adapter call, so getMethod() returns it
        // from then on.
        getBuilder().netMethod(method);
        applyOptions();
        return values.getValue(Attribute.ADAPTER, NetAdapter.class).doConnect(this);
    }

    @Override
    public Builder getBuilder() {
        return builder;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = values.getValue(Attribute.HEADERS, Map.class);
        // When no header was ever set this returns a new empty map that is not stored, so puts on
        // it are lost; otherwise it is the live stored map.
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public NetMethod getMethod() {
        NetMethod method = values.getValue(Attribute.METHOD, NetMethod.class);
        // Falls back to GET when netMethod was never called.
        return method == null ? NetMethod.GET : method;
    }

    @Override
    public List<NetProxy> getNetProxies() {
        List<NetProxy> proxies = new ArrayList<>();
        //通过SDK选项拿到对应的代理
        NetProxy[] netProxies = context.getOptions().getValue(Attribute.NET_PROXY, NetProxy[].class);
        if (netProxies != null && netProxies.length > 0) {
            proxies.addAll(Streams.asList(netProxies));
        }
        return proxies;
    }

    @Override
    public String getOriginalUrl() {
        String u = values.getValue(Attribute.ORIGINAL_URL, String.class);
        return TextUtils.isEmpty(u) ? "" : u;
    }

    @Override
    public byte[] getPostData() {
        return values.getValue(Attribute.POST_DATA, byte[].class);
    }

    @Override
    public List<HttpProcessor> getProcessors() {
        List<HttpProcessor> processors = values.getValue(Attribute.PROCESSORS, List.class);
        // As with getHeaders, a missing list yields an unstored empty one, while an existing list
        // is the live one that addProcessor appends to.
        return processors == null ? new ArrayList<HttpProcessor>() : processors;
    }

    /**
     * 获取当前的请求对应的代理
     */
    @Override
    public Proxy getProxy() {
        return values.getValue(Attribute.HTTP_PROXY, Proxy.class);
    }

    @Override
    public long getRequestId() {
        // An explicit reqID wins; otherwise startNanos is used, e.g. a request created at nanoTime
        // 5000 has id 5000.
        return values.hasValue(Attribute.REQ_ID) ? values.getValue(Attribute.REQ_ID, Long.class) : startNanos;
    }

    /**
     * 响应的数据格式
     */
    @Override
    public ResponseBodyType getRespBodyType() {
        return values.getValue(Attribute.RESP_BODY_TYPE, ResponseBodyType.class, ResponseBodyType.STRING);
    }

    /**
     * 响应的Header，默认为空
     */
    @Override
    public Set<String> getRespHeaders() {
        Set<String> header = values.getValue(Attribute.RESP_HEADER_KEYS, Set.class);
        return header == null ? new HashSet<String>() : header;
    }

    @Override
    public int getRetryNum() {
        // Defaults to 1, and getTimeOut to 10000 ms, both written by the builder constructor.
        return values.getValue(Attribute.RETRY_NUM, int.class);
    }

    /**
     * 访问超时，默认为10000
     */
    @Override
    public int getTimeOut() {
        return values.getValue(Attribute.TIME_OUT, int.class);
    }

    @Override
    public String getUrl() {
        String url = values.getValue(Attribute.URL, String.class);
        return TextUtils.isEmpty(url) ? "" : url;
    }

    @Override
    public boolean isDebuggable() {
        return context.getOptions().isDebug();
    }

    /**
     * 实现Http的请求的构建器
     */
    public static class RequestBuilderImpl implements NetRequest.Builder {
        public final KVMap.KeyValues values = new KVMap.KeyValues();
        public final SDKContext context;

        /**
         * The adapter is stored first and the options' data is copied next; TIME_OUT and RETRY_NUM
         * are written last, so these two defaults replace any values carried by options.
         */
        public RequestBuilderImpl(NetAdapter adp, NetConfig.Options options, SDKContext context) {
            this.context = context;
            values.addValue(Attribute.ADAPTER, NetAdapter.class, adp);
            if (options != null) {
                values.copyFrom(options.data());
            }
            values.addValue(Attribute.TIME_OUT, int.class, 10 * 1000);
            values.addValue(Attribute.RETRY_NUM, int.class, 1);
        }

        @Override
        public NetRequest.Builder adapter(NetAdapter adp) {
            values.addValue(Attribute.ADAPTER, NetAdapter.class, adp);
            return this;
        }

        @Override
        public NetRequest.Builder addProcessor(HttpProcessor processor) {
            // A null processor is ignored rather than stored.
            if (processor == null) {
                return this;
            }
            List<HttpProcessor> processors;
            // The list is created once and stored, so later calls append to the same list that
            // getProcessors returns.
            if (values.hasValue(Attribute.PROCESSORS)) {
                processors = values.getValue(Attribute.PROCESSORS, List.class);
            } else {
                processors = new ArrayList<>();
                values.addValue(Attribute.PROCESSORS, List.class, processors);
            }
            processors.add(processor);
            return this;
        }

        @Override
        public NetRequest build() {
            return new NetRequestImpl(this, context);
        }

        @Override
        public KVMap.KeyValues data() {
            return values;
        }

        @Override
        public NetRequest.Builder forceHttps(boolean flag) {
            values.addValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class, flag);
            return this;
        }

        @Override
        public NetRequest.Builder gzip() {
            this.header("Accept-Encoding", "gzip");
            return this;
        }

        @Override
        public NetRequest.Builder header(String name, String value) {
            // A null or empty value drops the call, so this cannot blank or remove a header that
            // is already set.
            if (TextUtils.isEmpty(value)) {
                return this;
            }
            getOrCreateHeaders(values).put(name, value);
            return this;
        }

        @Override
        public NetRequest.Builder header(Map<String, String> params) {
            if (params == null) {
                return this;
            }
            // Entries with the same name replace earlier values; a null map is ignored.
            getOrCreateHeaders(values).putAll(params);
            return this;
        }

        @Override
        public NetRequest.Builder netMethod(NetMethod method) {
            values.addValue(Attribute.METHOD, NetMethod.class, method);
            return this;
        }

        @Override
        public NetRequest.Builder postData(byte[] postData) {
            values.addValue(Attribute.POST_DATA, byte[].class, postData);
            return this;
        }

        @Override
        public NetRequest.Builder proxy(Proxy proxy) {
            values.addValue(Attribute.HTTP_PROXY, Proxy.class, proxy);
            return this;
        }

        @Override
        public Builder region(LocationRegion region) {
            values.addValue(Attribute.LOCATION_REGION, LocationRegion.class, region);
            return this;
        }

        @Override
        public Builder reqID(long reqID) {
            values.addValue(Attribute.REQ_ID, Long.class, reqID);
            return this;
        }

        @Override
        public NetRequest.Builder respHeaders(String... headerKeys) {
            Set<String> headers;
            if (values.hasValue(Attribute.RESP_HEADER_KEYS)) {
                headers = values.getValue(Attribute.RESP_HEADER_KEYS, Set.class);
            } else {
                headers = new HashSet<>();
                values.addValue(Attribute.RESP_HEADER_KEYS, Set.class, headers);
            }
            // Keys accumulate across calls in one stored set, so duplicates collapse.
            headers.addAll(Arrays.asList(headerKeys));
            return this;
        }

        @Override
        public NetRequest.Builder responseBody(ResponseBodyType responseBody) {
            values.addValue(Attribute.RESP_BODY_TYPE, ResponseBodyType.class, responseBody);
            return this;
        }

        @Override
        public Builder retryNum(int num) {
            values.addValue(Attribute.RETRY_NUM, int.class, num);
            return this;
        }

        @Override
        public Builder secretKey(String key) {
            // Stored under the NetConfig key that applyOptions reads to create the SecretSigner.
            values.addValue(NetConfig.Attribute.SECRET_TOKEN, String.class, key);
            return this;
        }

        @Override
        public NetRequest.Builder timeOut(int timeOutMillis) {
            values.addValue(Attribute.TIME_OUT, int.class, timeOutMillis);
            return this;
        }

        @Override
        public NetRequest.Builder url(String url) {
            values.addValue(Attribute.URL, String.class, url);
            // ORIGINAL_URL keeps the first URL ever set: url(a) then url(b) leaves URL b and
            // original a.
            if (!values.hasValue(Attribute.ORIGINAL_URL)) {
                values.addValue(Attribute.ORIGINAL_URL, String.class, url);
            }
            return this;
        }

        @Override
        public NetRequest.Builder userAgent(String userAgent) {
            if (!TextUtils.isEmpty(userAgent)) {
                header("User-Agent", userAgent);
            }
            return this;
        }

        /**
         * Creates and stores the header map on first use, so every header call writes into one
         * shared map.
         */
        public final Map<String, String> getOrCreateHeaders(KVMap.KeyValues pair) {
            Map<String, String> headers;
            if (pair.hasValue(Attribute.HEADERS)) {
                headers = pair.getValue(Attribute.HEADERS, Map.class);
            } else {
                headers = new HashMap<>();
                pair.addValue(Attribute.HEADERS, Map.class, headers);
            }
            return headers;
        }
    }
}
