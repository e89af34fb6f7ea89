// Stand-in for the coding site's web API: ProblemApi's endpoints on 127.0.0.1, answered from a JSON data file.
package site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class SiteServer {
    /** The system property the plug-in reads the site's base URL from. */
    public static final String URL_PROPERTY = "site.url";

    /** One request: its query parameters and its JSON body (null without one). */
    public record Call(Map<String, String> query, JsonObject body) {
        int number(String name, int fallback) {
            String value = query.get(name);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    private final HttpServer http;
    private final JsonObject data;

    /** Starts on a free port and sets {@link #URL_PROPERTY} to its address. */
    public SiteServer(File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        handle("/api/problems/all/", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("total", data.getAsJsonArray("problems").size());
            answer.add("problems", data.get("problems"));
            return answer;
        });
        handle("/problems/api/tags/", call -> {
            JsonObject answer = new JsonObject();
            answer.add("topics", data.get("tags"));
            return answer;
        });
        handle("/problems/api/favorites/", call -> data.get("favorites"));
        handle("/points/api/", call -> data.get("points"));
        handle("/graphql", call -> {
            String operation = call.body().get("operationName").getAsString();
            if (!data.has(operation)) return null;
            JsonObject answer = new JsonObject(), inner = new JsonObject();
            inner.add(operation, data.get(operation));
            answer.add("data", inner);
            return answer;
        });
        handle("/api/submissions", call -> {
            JsonArray all = data.getAsJsonArray("submissions"), page = new JsonArray();
            int offset = call.number("offset", 0), end = Math.min(all.size(), offset + call.number("limit", 20));
            for (int i = offset; i < end; i++) page.add(all.get(i));
            JsonObject answer = new JsonObject();
            answer.add("submissions", page);
            answer.addProperty("has_next", end < all.size());
            return answer;
        });
        http.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /** Serves one endpoint: the handler's JSON answer, 404 when it gives none, 400 when it fails. */
    public void handle(String path, Function<Call, JsonElement> handler) {
        http.createContext(path, exchange -> {
            int status = 404;
            String text = "";
            try {
                if (path.equals(exchange.getRequestURI().getPath())) {
                    Map<String, String> query = new HashMap<>();
                    String raw = exchange.getRequestURI().getRawQuery();
                    if (raw != null) {
                        for (String pair : raw.split("&")) {
                            String[] kv = pair.split("=", 2);
                            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                        }
                    }
                    JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    JsonElement answer = handler.apply(new Call(query, body.isJsonObject() ? body.getAsJsonObject() : null));
                    if (answer != null) {
                        status = 200;
                        text = answer.toString();
                    }
                }
            } catch (RuntimeException e) {
                status = 400;
                text = String.valueOf(e);
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public void stop() {
        http.stop(0);
    }
}
