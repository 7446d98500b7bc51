/*
 * Runs a loopback HTTPS server for tests that drive the SDK's network code. The constructor loads
 * a test keystore, builds a TLS context that both serves and trusts its certificate, and installs
 * that context as the JVM's default for `HttpsURLConnection`. It then records each request as an
 * `Exchange` in a queue and answers from the `responses` map. Tests read requests with `take` and
 * send a biz's traffic here with `redirect`. `idleMainUntil` pumps the main looper while waiting
 * for work posted there.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.tools.Streams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS server on loopback for the SDK's requests (its test certificate is trusted for the run),
 * and the settings that point a test biz at it.
 */
final class LoopbackServer {

    /**
     * Captures a request inside the handler, since the live exchange is closed once the response
     * is sent.
     */
    static final class Exchange {
        final String method;
        final String uri;
        final Map<String, List<String>> headers;
        final byte[] body;

        Exchange(HttpExchange exchange) {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            headers = exchange.getRequestHeaders();
            // The body is read in full here, before the response goes out, while its stream is
            // still open.
            body = Streams.toBytes(exchange.getRequestBody());
        }

        /** The events of a gzipped report upload. */
        JSONArray gzippedLogs() throws Exception {
            return new JSONObject(new String(Streams.toBytes(new GZIPInputStream(new ByteArrayInputStream(body))),
                    StandardCharsets.UTF_8)).getJSONArray("logs");
        }
    }

    /**
     * The handler thread fills this and the test thread drains it, so the two hand off through a
     * blocking queue.
     */
    final BlockingQueue<Exchange> requests = new LinkedBlockingQueue<>();
    /**
     * Response body by path; other paths answer 404.
     */
    final Map<String, String> responses = new ConcurrentHashMap<>();
    final HttpsServer server;

    LoopbackServer() throws Exception {
        char[] pass = "loopback".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The same keystore and password feed both the key manager and the trust manager.
        try (InputStream in = LoopbackServer.class.getResourceAsStream("/gaya/loopback.p12")) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, pass);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the keystore that holds the server's own certificate lets the SDK's HTTPS
        // clients accept this server.
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // This changes the default for every HttpsURLConnection in the JVM, not just for this
        // server.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        // Port 0 lets the system pick a free port, which authority reads back afterwards.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            requests.add(new Exchange(exchange));
            // The lookup uses the path only, so "/v1/x?b=2" is answered from the "/v1/x" entry.
            String response = responses.get(exchange.getRequestURI().getPath());
            byte[] out = response == null ? new byte[0] : response.getBytes(StandardCharsets.UTF_8);
            // For a missing path, length -1 sends no body with the 404; a mapped path answers 200
            // with its UTF-8 bytes.
            exchange.sendResponseHeaders(response == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    String authority() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    Exchange take() throws InterruptedException {
        // Waits up to ten seconds and fails with a message if no request arrived.
        Exchange exchange = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", exchange);
        return exchange;
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Sends the biz's requests for hosts matching domainRegex here, through the SDK's proxy option.
     */
    void redirect(int bizId, String domainRegex) {
        // Hosts that match the regex are rewritten to this server's host and port.
        ProxyConfig.ProxyEntry entry = new ProxyConfig.ProxyEntry();
        entry.domain = domainRegex;
        entry.proxyDomain = authority();
        OpenSDK.getBizDelegate(bizId).getBizOptions().data()
                .addValue(NetRequest.Attribute.NET_PROXY, NetProxy[].class, new NetProxy[]{entry});
    }

    static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        // Pumps the looper up to 1000 times at 10 ms; it does not assert, so callers must check
        // the condition themselves.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
