/*
 * Implements a protocol service by turning a requester interface into a dynamic proxy whose method
 * calls become network requests. Callers set the Service annotation, the requester class and,
 * optionally, a ProtocolConfHolder before calling makeRequest. Host, test host, port, test mode,
 * allow and HTTPS flags are read again from the annotation on every getter call, unless a setter
 * has marked them overridden. The HTTPS flag can also come from the service configuration. On each
 * proxy call, ServiceInvocationHandler parses the method annotations into a RequestEntity and
 * checks isAllow. It then either returns a built URL, or sends the request through SDKNetwork and
 * returns the response, passing it through a resolver when one is annotated.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest.NetMethod;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest.ResponseBodyType;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetFileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceHeader;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceRequester;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.FileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.NetResolver;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.annotation.Service;
import com.tencent.gaya.framework.service.ProtocolService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ServiceProtocolImpl<R extends ProtocolService.Requester> implements ProtocolService<R> {

    public final SDKLog logger;
    public final SDKNetwork network;

    /**
     * These defaults apply only when no Service annotation is set and no setter has run.
     */
    public boolean testEnabled = false;
    public boolean httpsEnabled = true;
    public boolean allowed = true;
    /**
     * An empty value means sendRequest falls back to the user agent named in the method's
     * ServiceRequester annotation.
     */
    public String userAgent = "";
    /**
     * buildUrl appends a port only within 0..65535, so -1 yields a URL with no port.
     */
    public int port = -1;

    /**
     * Once a setter sets one of these flags, the matching getter stops reading the annotation for
     * good; nothing resets them.
     */
    public boolean testOverridden = false;
    public boolean httpsOverridden = false;
    public boolean allowOverridden = false;
    public boolean hostOverridden = false;
    public boolean hostTestOverridden = false;
    public boolean portOverridden = false;

    /**
     * Extra query pairs appended to requests whose annotation enables useExtraQuery.
     */
    public Map<String, String> extra;

    // 请求者 缓存
    public final Map<String, R> requesterCache = new HashMap<>();
    /**
     * Source of the default host, test host, port and flags; while null, the fields above keep
     * their current values.
     */
    public Service service;
    /**
     * Must be set before makeRequest, which reads its name and class loader.
     */
    public Class<? extends Requester> requesterClass;
    public String host;
    public String hostTest;
    // 服务配置，其中的https开关在未手动设置时优先于注解
    public ProtocolConfHolder serviceConf = null;

    /**
     * Holds the per-call request description. A fresh one is built on every proxy call, so
     * rewriting url with the query does not leak between calls.
     */
    public static class RequestEntity {

        public String serviceName;
        public String methodName;
        public String url;
        public String authority;
        public String[] queryKeys;
        public HashMap<String, String> heads;
        public String constQuery;
        public String userAgentName;
        public int retry;
        public boolean useExtraQuery;
        public NetMethod method;
        public NetResolver resolver;
        /**
         * Index range handed to the resolver's performArgs to pick out the arguments it converts.
         */
        public int[] resolverQueryRange;
        /**
         * STRING is the default; the ServiceRequester annotation and then any resolver annotation
         * overwrite it.
         */
        public ResponseBodyType bodyType = ResponseBodyType.STRING;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("RequestEntity{");
            sb.append("serviceName='").append(serviceName).append('\'');
            sb.append(", reqMethodName='").append(methodName).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append(", authority='").append(authority).append('\'');
            sb.append(", queryKeys=").append(Arrays.toString(queryKeys));
            sb.append(", heads=").append(heads);
            sb.append(", constQuery='").append(constQuery).append('\'');
            sb.append(", useAgent='").append(userAgentName).append('\'');
            sb.append(", retry=").append(retry);
            sb.append(", useExtraQuery=").append(useExtraQuery);
            sb.append(", method=").append(method);
            sb.append(", resolver=").append(resolver);
            sb.append(", resolverQueryRange=").append(Arrays.toString(resolverQueryRange));
            sb.append(", bodyType=").append(bodyType);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A non-static inner class, so each proxy call reads the enclosing service's current host,
     * flags, logger and network.
     */
    public class ServiceInvocationHandler implements InvocationHandler {

        public String serviceName;

        public ServiceInvocationHandler(String serviceName){
            this.serviceName = serviceName;
        }

        /**
         * Reflection runs on every call with no caching. Without a ServiceRequester annotation,
         * method, url and the other request fields stay null.
         */
        public final RequestEntity parseAnnotations(Method method) {

            final RequestEntity req = new RequestEntity();

            final NetJceResolver srJceResolver = method.getAnnotation(NetJceResolver.class);
            final NetFileResolver srFileResolver = method.getAnnotation(NetFileResolver.class);
            final NetJsonResolver srJsonResolver = method.getAnnotation(NetJsonResolver.class);
            final ServiceRequester serviceRequester = method.getAnnotation(ServiceRequester.class);

            // 读取请求注解中的属性
            if (serviceRequester != null) {
                req.serviceName = serviceName;
                req.method = serviceRequester.method();
                req.methodName = method.getName();
                req.authority = serviceRequester.authority();
                req.userAgentName = serviceRequester.userAgent();
                req.queryKeys = serviceRequester.queryKeys();
                req.retry = serviceRequester.retry();
                req.useExtraQuery = serviceRequester.useExtraQuery();
                req.bodyType = serviceRequester.respBodyType();

                final ServiceHeader header = serviceRequester.head();
                final String[] headKeys = header.keys();
                final String[] headValues = header.values();
                // Headers are set only when keys and values are non-empty and of equal length;
                // otherwise heads stays null.
                if (headKeys != null && headValues != null && headKeys.length > 0
                        && headKeys.length == headValues.length) {
                    req.heads = new HashMap<>();
                    for (int i = 0; i < headKeys.length; i++) {
                        req.heads.put(headKeys[i], headValues[i]);
                    }
                }

                final StringBuilder builder = new StringBuilder();
                // 请求主机地址
                final String authority = resolveUrl(req.authority);
                if (!TextUtils.isEmpty(authority)) {
                    builder.append(authority);
                }
                // 服务客户端请求path地址
                final String path = serviceRequester.path();
                // The slash is added only for a non-empty path, so an empty path leaves the bare
                // authority.
                if (path.length() != 0) {
                    builder.append("/");
                    builder.append(path);
                }
                // 常量请求参数
                req.constQuery = serviceRequester.constQuery();
                req.url = builder.toString();
            }

            final ResponseBodyType bodyType;

            // Only one resolver is used, checked in order Jce, File, Json; if several are present
            // the first found wins.
            if (srJceResolver != null) {
                // 响应体类型（因为是Jce的请求，所以必须为字节数组）
                bodyType = ResponseBodyType.RAW;
                // Jce请求类型
                final Class<?> inJce = srJceResolver.inJce();
                // Jce响应类型
                final Class<?> outJce = srJceResolver.outJce();
                // Jce responses are decoded from raw bytes, which is why the body type above is
                // forced to RAW.
                req.resolver = new JceResolver<>(inJce, outJce);
                req.resolverQueryRange = srJceResolver.queryRange();
            } else if (srFileResolver != null) {
                bodyType = ResponseBodyType.RAW;
                final String outFile = srFileResolver.outFile();
                // File downloads also need the raw byte body so the resolver can write it to
                // outFile.
                req.resolver = new FileResolver(outFile);
                req.resolverQueryRange = srFileResolver.queryRange();
            } else if (srJsonResolver != null) {
                bodyType = ResponseBodyType.STRING;
                final Class<?> outModel = srJsonResolver.outModel();
                // JSON is parsed from text, so the body type stays STRING.
                req.resolver = new JsonResolver<>(outModel);
                req.resolverQueryRange = srJsonResolver.queryRange();
            } else {
                // With no resolver annotation, the body type from ServiceRequester is kept as it
                // is.
                return req;
            }

            // The resolver's body type overrides respBodyType from the ServiceRequester
            // annotation.
            req.bodyType = bodyType;
            return req;
        }

        @Override
        public Object invoke(Object o, final Method method, Object[] args) {
            final RequestEntity req = parseAnnotations(method);
            // A blocked service makes no network call: URL-style methods get an empty string and
            // every other method gets null.
            if (!isAllow()) {
                logger.w(CommonLogTags.NET, "The Service[" + serviceName + "] is block!!  Please check the ServiceProtocol for corrected, or contact the Acme SDK Office to enable it. ", CommonLogTags.NET_SERVICE);
                return req.method == NetMethod.URL ? "" : null;
            }
            // URL-style methods only build and return the full request URL, query included,
            // without sending anything.
            if (req.method == NetMethod.URL) {
                final String queryUrl = req.url;
                // 请求地址
                final StringBuilder reqUrl = new StringBuilder(queryUrl);
                final String query = buildQuery(req, args);
                if (query.length() != 0) {
                    reqUrl.append("?").append(query);
                }
                req.url = reqUrl.toString();
                logger.i(CommonLogTags.NET, req.toString(), CommonLogTags.NET_SERVICE);
                return req.url;
            }
            // The resolver converts the selected arguments before sending and unwraps the response
            // afterwards.
            if (req.resolver != null) {
                // 受此请求处理类型（注解）的影响，对实际参数进行转换
                final Object[] realArgs = req.resolver.performArgs(req.resolverQueryRange, args);
                // 正式发起此请求
                final NetResponse resp = sendRequest(req, realArgs);
                // 受此请求处理类型(注解)的影响，只对返回结果的有效部分提取并返回
                return req.resolver.performResult(resp, logger);
            }

            // Without a resolver the proxy returns the NetResponse itself, or null if sending
            // failed.
            return sendRequest(req, args);
        }
    }

    /**
     * Logger and network are fetched once here and shared by every proxy this service creates.
     */
    public ServiceProtocolImpl(SDKContext context) {
        logger = context.getComponent(SDKLog.class);
        this.network = context.getComponent(SDKNetwork.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R makeRequest() {
        R requester = requesterCache.get(requesterClass.getName());
        if (requester == null) {
            requester = (R) createProxy();
            requesterCache.put(requesterClass.getName(), requester);
        }
        return requester;
    }

    public final String getScheme() {
        // Only "http" or "https" is ever returned, based on useHttps.
        return useHttps() ? "https" : "http";
    }

    /**
     * Builds a String.format template in which annotated query keys become "key=%s" and get filled
     * from the first argument when it is a Map. For example, keys [a,b], first argument {a:1}, and
     * constQuery "c=3" give the template "a=%s&b=%s&c=3&". Dropping the trailing ampersand then
     * yields "a=1&b=null&c=3", because a missing key formats as "null".
     */
    public final String buildQuery(RequestEntity req, Object... args) {
        // 请求参数
        final String[] queryKeys = req.queryKeys;
        final StringBuilder queryStringBuilder = new StringBuilder();
        Object[] queryValues = null;
        if (queryKeys != null && args != null) {
            // Only args[0] is consulted. If it is not a Map, no key placeholders are written and
            // queryValues stays null, so the key parameters are left out entirely.
            if (null != args[0]
                    && args[0] instanceof Map) {
                queryValues = new Object[queryKeys.length];
                for (int i = 0; i < queryKeys.length; i++) {
                    queryStringBuilder.append(queryKeys[i]).append("=%s&");
                    // 从第一个参数的map对象里提取对应的值
                    queryValues[i] = ((Map) args[0]).get(queryKeys[i]);
                }
            }
        }
        // 常量参数[作用:对query部分增加不变化的常量query]
        final String constQ = req.constQuery;
        if (!TextUtils.isEmpty(constQ)) {
            // Each "&" piece must be exactly key=value; pieces such as "flag" or "a=b=c" are
            // skipped.
            final String[] total = constQ.split("&");
            if (total != null && total.length != 0) {
                for (final String each : total) {
                    final String[] split = each.split("=");
                    if (split.length != 2) {
                        continue; // 略过
                    }
                    // Literal percent signs are doubled so the later String.format call prints
                    // them instead of reading them as format specifiers.
                    queryStringBuilder.append(split[0].replace("%", "%%")).append("=").append(split[1].replace("%", "%%")).append("&");
                }
            }
        }
        // 是否使用扩展query
        if (req.useExtraQuery && extra != null && !extra.isEmpty()) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                queryStringBuilder.append(String.valueOf(entry.getKey()).replace("%", "%%")).append("=").append(String.valueOf(entry.getValue()).replace("%", "%%")).append("&");
            }
        }
        // Every pair is written with a trailing "&", so one final ampersand is removed when it
        // ends the string.
        final int lastIndexOf = queryStringBuilder.lastIndexOf("&");
        if (lastIndexOf >= 0 && lastIndexOf == queryStringBuilder.length() - 1) {
            queryStringBuilder.deleteCharAt(lastIndexOf);
        }
        final String queryString = queryStringBuilder.toString();
        // 构建请求Query
        return String.format(queryString, queryValues);
    }

    /**
     * Builds the full URL the same way the URL-style branch of invoke does and stores it back into
     * req.url. It then sends a GET or POST through SDKNetwork.
     */
    public final NetResponse sendRequest(RequestEntity req, Object... args) {
        if (req == null) {
            return null;
        }
        String queryUrl = req.url;
        try {
            // 请求地址
            final StringBuilder reqUrl = new StringBuilder(queryUrl);
            final String query = buildQuery(req, args);
            if (!TextUtils.isEmpty(query)) {
                reqUrl.append("?").append(query);
            }
            queryUrl = reqUrl.toString();
            req.url = queryUrl;
            logger.i(CommonLogTags.NET, req.toString(), CommonLogTags.NET_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            final NetRequest.Builder builder;
            // Only GET and POST are sent; any other method falls through to return null.
            switch (req.method) {
                case GET:
                    builder = network.newBuilder()
                            .forceHttps(useHttps())
                            .userAgent(TextUtils.isEmpty(userAgent) ? req.userAgentName : userAgent)
                            .url(queryUrl)
                            .retryNum(req.retry)
                            .header(req.heads)
                            .responseBody(req.bodyType);
                    return builder.build().doRequest(NetRequest.NetMethod.GET);
                case POST:
                    // The POST body is the first byte[] argument; with none, an empty body is
                    // sent.
                    byte[] postData = new byte[0];
                    // 提取POST的参数
                    if (args != null && args.length > 0) {
                        for (Object arg : args) {
                            if (arg instanceof byte[]) {
                                postData = (byte[]) arg;
                                break;
                            }
                        }
                    }
                    builder = network.newBuilder()
                            .forceHttps(useHttps())
                            .userAgent(TextUtils.isEmpty(userAgent) ? req.userAgentName : userAgent)
                            .url(queryUrl)
                            .retryNum(req.retry)
                            .header(req.heads)
                            .responseBody(req.bodyType)
                            .postData(postData);
                    return builder.build().doRequest(NetRequest.NetMethod.POST);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public final R createProxy() {
        final ClassLoader loader = requesterClass.getClassLoader();
        final Class<?>[] types = requesterClass.isInterface()
                ? new Class[] { requesterClass }
                : requesterClass.getInterfaces();
        return (R) Proxy.newProxyInstance(loader
                , types
                , new ServiceInvocationHandler(service.name()));
    }

    public final String buildUrl(String host) {
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(host)) {
            final String scheme = getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                builder.append(scheme).append("://");
            }
            builder.append(host);
            final int port = port();
            if (port < 0 || port > 65535) {
                return builder.toString();
            }
            // 查证端口完毕，无问题
            builder.append(":").append(port);
        } else {
            return null;
        }
        return builder.toString();
    }

    public final String resolveUrl(String authority) {
        // A blank authority, as judged by the framework's isTrimEmpty, falls back to the service's
        // normal or test host.
        return buildUrl(com.tencent.gaya.framework.tools.TextUtils.isTrimEmpty(authority) ? getServiceHost() : authority);
    }

    @Override
    public String name() {
        return service != null ? service.name() : null;
    }

    @Override
    public String host() {
        // Until setHost is called, each call refreshes host from the annotation, overwriting
        // whatever was stored before.
        if (!hostOverridden) { // 主机未设置
            if (service != null) { // annotation不为空
                // 从注解里获取默认主机
                this.host = service.host();
            }
        }
        return this.host;
    }

    @Override
    public String hostTest() {
        if (!hostTestOverridden) {
            if (service != null) {
                hostTest = service.testHost();
            }
        }
        return hostTest;
    }

    @Override
    public final String getServiceHost() {
        final String host = host();
        // Test mode swaps in the test host; host() still runs first, so the host field is
        // refreshed either way.
        return useTest() ? hostTest() : host;
    }

    @Override
    public final String getServiceUrl() {
        return buildUrl(getServiceHost());
    }

    @Override
    public int port() {
        // Until setPort is called, each call reloads the port from the annotation.
        if (!portOverridden) { // 端口未设置
            if (service != null) { // annotation不为空
                // 从注解里获取默认端口
                this.port = service.port();
            }
        }
        return port;
    }

    @Override
    public void setUseTest(boolean testEnabled) {
        // Once set, test mode no longer follows the annotation.
        this.testOverridden = true;
        this.testEnabled = testEnabled;
    }

    @Override
    public void setHost(String host) {
        this.hostOverridden = true;
        this.host = host;
    }

    @Override
    public void setHostTest(String hostTest) {
        this.hostTestOverridden = true;
        this.hostTest = hostTest;
    }

    @Override
    public void setPort(int port) {
        this.portOverridden = true;
        this.port = port;
    }

    @Override
    public void setAllow(boolean allow) {
        this.allowOverridden = true;
        this.allowed = allow;
    }

    @Override
    public void setUseHttps(boolean useHttps) {
        this.httpsOverridden = true;
        this.httpsEnabled = useHttps;
    }

    @Override
    public boolean useTest() {
        if (!testOverridden) {
            if (service != null) {
                testEnabled = service.useTest();
            }
        }
        return testEnabled;
    }

    @Override
    public boolean isAllow() {
        // Until setAllow is called, permission follows the annotation; invoke checks this on every
        // proxy call.
        if (!allowOverridden) { // 是否在允许状态未设置
            if (service != null) { // annotation不为空
                this.allowed = service.allow();
            }
        }
        return allowed;
    }

    @Override
    public boolean useHttps() {
        // Precedence is setter first, then service configuration, then annotation. For example,
        // with no setter call, a config value of false turns HTTPS off even when the annotation
        // says true.
        if (!httpsOverridden) { // https开关未设置
            if (service != null) { // annotation不为空
                // 从注解中获取https开关
                this.httpsEnabled = service.useHttps();
            }
        }
        if (serviceConf != null && !httpsOverridden) {
            // 服务配置中的https开关，未手动设置时优先于注解
            this.httpsEnabled = serviceConf.data().getValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class);
        }
        return httpsEnabled;
    }

    @Override
    public void setUserAgent(String userAgent) {
        // No override flag is set here; passing an empty string restores the per-method user agent
        // from the annotation.
        this.userAgent = userAgent;
    }

    public void setServiceConf(ProtocolConfHolder serviceConf) {
        this.serviceConf = serviceConf;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void setRequesterClass(Class<? extends Requester> requesterClass) {
        this.requesterClass = requesterClass;
    }

    @Override
    public void setExtra(Map<String, String> extra) {
        // Later calls merge into the stored map. The first map is kept as the very object passed
        // in, so those merges write into the caller's map.
        if (this.extra != null) {
            this.extra.putAll(extra);
        } else {
            this.extra = extra;
        }
    }
}
