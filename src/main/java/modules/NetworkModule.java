/*
 * Runs HTTP requests for a page. httpRequest packs url, method and params into a JSON request and
 * passes it through callNative to onNativeCall, which does the network work on a new thread. The
 * answer is an array of data, success flag, error text and ResponseInfo. It is posted to the main
 * looper, where CurrentPager.id is set to the module's page before the callback runs, so
 * httpRequest returns before any response arrives.
 */
package modules;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import pager.registry.CurrentPager;

/**
 * "KRNetworkModule": an HTTP GET (params in the query) or POST (params as a JSON body) whose JSON
 * answer goes to callback(data, success, error, response info) on the main thread.
 */
public final class NetworkModule extends Module {
    public void httpRequest(String url, boolean isPost, JSONObject params, Function4 callback) {
        JSONObject request = new JSONObject();
        try {
            // Null params become an empty object, so onNativeCall's getJSONObject("param") always
            // finds one.
            request.put("url", url).put("method", isPost ? "POST" : "GET").put("param", params == null ? new JSONObject() : params);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Adapts the one-argument native callback to the page's four-argument one, unpacking the
        // answer array in order.
        callNative(this, false, "httpRequest", request.toString(), (Function1<Object[], Object>) answer ->
                callback.invoke(answer[0], answer[1], answer[2], answer[3]), false, 0);
    }

    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        if (!method.equals("httpRequest")) {
            throw new IllegalArgumentException("KRNetworkModule has no method " + method);
        }
        // The id is read here, on the calling thread, so the worker and the posted task use the
        // page that made the request.
        String pagerId = this.pagerId;
        new Thread(() -> {
            Object[] answer;
            try {
                JSONObject request = new JSONObject(params);
                JSONObject param = request.getJSONObject("param");
                boolean post = request.getString("method").equals("POST");
                StringBuilder url = new StringBuilder(request.getString("url"));
                for (Iterator<String> keys = param.keys(); !post && keys.hasNext(); ) {
                    String key = keys.next();
                    url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.get(key).toString(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                if (post) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        // POST sends the whole param object as a UTF-8 JSON body instead.
                        out.write(param.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // At status 400 and above the error stream is read, and it may be null; the null
                // check in the loop then leaves the body empty.
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                boolean ok = status < 400;
                String text = body.toString("UTF-8");
                // On success the body is parsed as the JSON data and the error text is empty. On
                // failure the data is an empty object and the raw body becomes the error text. A
                // success body that is not JSON throws into the catch below.
                answer = new Object[]{ok ? new JSONObject(text) : new JSONObject(), ok, ok ? "" : text, new ResponseInfo(status)};
            } catch (Exception e) {
                // Any exception, such as a bad URL, an IO failure or JSON parsing, is reported as
                // a failure with status 0 and the exception's text.
                answer = new Object[]{new JSONObject(), false, String.valueOf(e), new ResponseInfo(0)};
            }
            Object[] result = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                CurrentPager.id = pagerId;
                callback.invoke(result);
            });
        }).start();
        // The result reaches the page only through the callback.
        return null;
    }
}
