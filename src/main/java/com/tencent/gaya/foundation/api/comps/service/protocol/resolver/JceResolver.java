/*
 * Resolver for JCE-encoded calls. performArgs serializes each argument of type inJce into a byte
 * array, and performResult creates a fresh outJce instance and fills it from the response bytes.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.ReflectTool;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;

/**
 * 参数中的JCE结构编码为请求体，响应解码为输出结构
 */
public class JceResolver<I, O> implements NetResolver {

    public final Class<I> inJce;
    public final Class<O> outJce;

    public JceResolver(Class<I> inJce, Class<O> outJce) {
        this.inJce = inJce;
        this.outJce = outJce;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        // Works on a clone, so replacing elements never touches the caller's array. A null args
        // array gives null.
        Object[] result = args == null ? null : args.clone();
        for (int i = 0; result != null && i < result.length; i++) {
            // An element is encoded only if it is both an inJce instance and a JceData; range is
            // ignored and every other element passes through unchanged.
            if (inJce.isInstance(result[i]) && result[i] instanceof JceData) {
                JceOutputStream out = new JceOutputStream();
                ((JceData) result[i]).writeTo(out);
                // For example, args [req, map] become [byte[], map] when req is an inJce JceData.
                result[i] = out.toByteArray();
            }
        }
        return result;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog logger) {
        // A null or unavailable response returns null before any output object is created.
        if (response == null || !response.available()) {
            return null;
        }
        O out = ReflectTool.newInstance(outJce);
        // When the new instance is not a JceData, null included, it is returned without reading
        // the response bytes.
        if (out instanceof JceData) {
            ((JceData) out).readFrom(new JceInputStream(response.getDataBody().data()));
        }
        return out;
    }
}
