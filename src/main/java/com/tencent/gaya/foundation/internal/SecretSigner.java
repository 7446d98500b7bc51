/*
 * Request processor that appends an MD5 "sig" query parameter to the request URL. The hash covers
 * the URL path, the request parameters sorted by name, and the signing key. GET parameters come
 * from the URL query and POST parameters come from the top-level keys of the JSON body. A null
 * request or an empty key leaves the request unchanged.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.framework.tools.MD5Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretSigner implements RequestProcessor {

    public final String secret;

    public SecretSigner(String secret) {
        this.secret = secret;
    }

    public static SecretSigner create(String secret) {
        return new SecretSigner(secret);
    }

    @Override
    public void onRequest(NetRequest request) {
        signRequest(request, secret);
    }

    public final void signRequest(NetRequest request, String secretKey) {
        if (request == null) {
            return;
        }
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }
        String url = request.getUrl();
        Uri uri = Uri.parse(url);
        Map<String, Object> param = new HashMap<>();
        switch (request.getMethod()) {
            case GET:
                String query = uri.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    assert (query != null);
                    // Example: "b=2&a=x=y&flag" gives b→"2", a→"x=y" and flag→""; with a repeated
                    // key the last value wins.
                    String[] queryArray = query.split("&");
                    for (String ele : queryArray) {
                        // the value is everything after the first '='
                        String[] kv = ele.split("=", 2);
                        param.put(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                break;
            case POST:
                if (null == request.getPostData() || request.getPostData().length <= 0) {
                    break;
                }
                // Decoded with the platform default charset; a body that is not a JSON object is
                // logged and then signed as if it had no parameters.
                String jsonString = new String(request.getPostData());
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    JSONArray names = jo.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.optString(i);
                            // Nested objects and arrays enter the signature as their JSON text
                            // through toString.
                            param.put(name, jo.opt(name));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // 拼接

        StringBuilder urlBuilder = new StringBuilder();
        // Scheme, host and the original query text are not signed, and the "?" is present even
        // when there are no parameters.
        urlBuilder.append(uri.getPath()).append("?");
        if (!param.isEmpty()) {
            //排序
            List<String> keys = new ArrayList<>(param.keySet());
            final int lastIndex = keys.size() - 1;
            // Natural String order is case-sensitive, so "B" sorts before "a".
            Collections.sort(keys);
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                Object value = param.get(key);
                if (value != null) {
                    urlBuilder.append(key).append("=").append(value.toString());
                    if (i != lastIndex) {
                        urlBuilder.append("&");
                    }
                }
            }
        }
        // Example: path "/v1/x", parameters b=2 and a=1 and key "k" give the string
        // "/v1/x?a=1&b=2k", whose MD5 becomes sig.
        urlBuilder.append(secretKey);

        String sig = MD5Tool.md5(urlBuilder.toString());
        // The sig is appended to the full original URL, which keeps its query, and the builder's
        // URL is replaced with the result.
        request.getBuilder().url(uri.buildUpon().appendQueryParameter("sig", sig).build().toString());
    }
}
