/*
 * Stand-in for the app's feed server, which can't be had here: a small HTTP server on loopback at
 * the address of the app's feed URL (string resource feed_url). GET <feed path>?city=&page=
 * answers {list, size, page}: the page-th (from 1) group of `size` shops of shops.json that are in
 * the city ("全国" or none: every city), their picture and cover paths made URLs of this server;
 * GET /images/<file> gives those pictures.
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedServer {
    static final int PAGE_SIZE = 4;
    private static final Path DATA = Paths.get("stubs", "feed");

    private FeedServer() {
    }

    /** Serves on the host and port of feedUrl until stop(0). */
    public static HttpServer start(String feedUrl) throws IOException {
        URI uri = URI.create(feedUrl);
        String base = "http://" + uri.getHost() + ":" + uri.getPort() + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            try {
                answer(exchange, 200, "application/json; charset=utf-8", page(query(exchange.getRequestURI()), base));
            } catch (JSONException | NumberFormatException e) {
                answer(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/images/", exchange -> {
            Path file = DATA.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                answer(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                answer(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static byte[] page(Map<String, String> query, String base) throws IOException, JSONException {
        String city = query.getOrDefault("city", "");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JSONArray shops = new JSONArray(new String(Files.readAllBytes(DATA.resolve("shops.json")), StandardCharsets.UTF_8));
        JSONArray list = new JSONArray();
        for (int i = 0, found = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if ((city.isEmpty() || city.equals("全国") || city.equals(shop.getString("city"))) && found++ / PAGE_SIZE == page - 1) {
                list.put(shop.put("picture", base + shop.getString("picture")).put("cover", base + shop.getString("cover")));
            }
        }
        return new JSONObject().put("list", list).put("size", PAGE_SIZE).put("page", page).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
