/*
 * Network component that builds requests from the SDK's network options and runs them over
 * HttpURLConnection. newBuilder seeds a builder with a copy of the options and the configured
 * processors. doConnect runs the request processors, connects with retries, then runs the response
 * processors on the final result. Live connections are tracked by request id so that cancel can
 * disconnect one from another thread.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.Streams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * 网络组件：按SDK的网络选项创建请求，经处理器链后以HttpURLConnection连接
 */
@SDKCompRefer(interfaceCls = SDKNetwork.class, optionsClasses = NetConfigOptions.class)
public class SDKNetworkRefer extends StatelessComponent implements SDKNetwork, NetAdapter {

    /**
     * Holds a connection only while connect is running for that request; the finally block removes
     * it.
     */
    public final Map<Long, HttpURLConnection> connections = new ConcurrentHashMap<>();

    @Override
    public NetRequest.Builder newBuilder() {
        NetConfigOptions options = new NetConfigOptions();
        // The builder gets its own options object, filled from the SDK's options.
        options.data().copyFrom(mSDKContext.getOptions().data());
        NetRequest.Builder builder = new NetRequestImpl.RequestBuilderImpl(this, options, mSDKContext);
        HttpProcessor[] processors = options.data().getValue(NetConfig.Attribute.PROCESSORS, HttpProcessor[].class);
        // A missing PROCESSORS option adds none; otherwise processors are added in array order.
        for (int i = 0; processors != null && i < processors.length; i++) {
            builder.addProcessor(processors[i]);
        }
        return builder;
    }

    @Override
    public NetResponse doConnect(NetRequest request) {
        // A request that is not a NetRequestImpl fails this cast.
        NetRequestImpl impl = (NetRequestImpl) request;
        // Request processors run once, before the first attempt, and not again on retries.
        for (HttpProcessor processor : impl.getRequestProcessors()) {
            if (processor instanceof RequestProcessor) {
                ((RequestProcessor) processor).onRequest(request);
            }
        }
        Response response = connect(request);
        // 连接异常时重试，总次数为retryNum
        for (int i = 1; i < request.getRetryNum() && response.exception != null; i++) {
            // With retryNum 3 there are at most three attempts, and 0 or 1 gives one attempt. Only
            // a caught exception triggers a retry, so an HTTP 500 is returned as is.
            response = connect(request);
        }
        // Response processors see the final response, including a failed one with status -1.
        for (HttpProcessor processor : impl.getResponseProcessors()) {
            if (processor instanceof ResponseProcessor) {
                ((ResponseProcessor) processor).onResponse(response);
            }
        }
        return response;
    }

    public final Response connect(NetRequest request) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request.getUrl());
            Proxy proxy = request.getProxy();
            connection = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
            connections.put(request.getRequestId(), connection);
            // Both timeouts take the same value, in milliseconds as HttpURLConnection expects.
            connection.setConnectTimeout(request.getTimeOut());
            connection.setReadTimeout(request.getTimeOut());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] postData = request.getPostData();
            // Only POST writes a body, which is empty when no data was set; other methods send
            // none even if post data exists.
            if (request.getMethod() == NetRequest.NetMethod.POST) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(postData == null ? new byte[0] : postData);
                out.close();
            }
            int code = connection.getResponseCode();
            // Status 400 and above reads the error stream; that stream may be null, which gives an
            // empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            return new Response(request, code, in == null ? new byte[0] : Streams.toBytes(in), null);
        } catch (Exception e) {
            // Any failure, from a malformed URL to a read error, becomes status -1 with empty
            // data, and the exception is kept for the retry check.
            return new Response(request, -1, new byte[0], e);
        } finally {
            // Cleanup runs on success and on failure, so a later cancel for this id finds nothing.
            connections.remove(request.getRequestId());
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public boolean cancel(long reqId) {
        HttpURLConnection connection = connections.remove(reqId);
        if (connection != null) {
            connection.disconnect();
        }
        // True only when a live connection was found and disconnected.
        return connection != null;
    }

    public static class Response implements NetResponse, NetResponse.RawDataBody {

        public final NetRequest request;
        public final int statusCode;
        public final byte[] data;
        public final Exception exception;

        public Response(NetRequest request, int statusCode, byte[] data, Exception exception) {
            this.request = request;
            this.statusCode = statusCode;
            this.data = data;
            this.exception = exception;
        }

        @Override
        public NetRequest getRequest() {
            return request;
        }

        @Override
        public boolean available() {
            // Usable only with no exception and a 2xx status; 3xx codes such as 304 count as
            // unavailable.
            return exception == null && statusCode >= 200 && statusCode < 300;
        }

        @Override
        public int getStatusCode() {
            return statusCode;
        }

        @Override
        public RawDataBody getDataBody() {
            // The response is its own body, so data, dataString and length all read the same
            // bytes.
            return this;
        }

        @Override
        public byte[] data() {
            return data;
        }

        @Override
        public String dataString() {
            return new String(data, StandardCharsets.UTF_8);
        }

        @Override
        public int length() {
            return data.length;
        }

        @Override
        public Exception exception() {
            return exception;
        }
    }
}
