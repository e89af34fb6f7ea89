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
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class SiteServer {
    /** The system property the plug-in reads the site's base URL from. */
    public static final String URL_PROPERTY = "site.url";

    /** One request: its path, query parameters and JSON body (null without one). */
    public record Call(String path, Map<String, String> query, JsonObject body) {
        String segment(int index) {
            return path.split("/")[index];
        }

        int number(String name, int fallback) {
            String value = query.get(name);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    /** The runs sent, by id: code, input, expected answer and checks so far. */
    private final Map<String, JsonObject> runs = new ConcurrentHashMap<>();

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
            // The query and variables in the body are ignored here: the answer is the data file's
            // entry for the operation name, whatever fields were asked for, unlike a GraphQL
            // server, which runs the query.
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
        handle("/problems/*/(interpret_solution|submit)/", call -> {
            JsonObject body = call.body(), answer = new JsonObject();
            String id = String.valueOf(runs.size() + 1), input = body.has("dataInput") ? body.get("dataInput").getAsString() : null;
            runs.put(id, body);
            if (input == null) {
                answer.addProperty("submissionId", id);
                return answer;
            }
            // the expected run is the site's own: its answer comes from the data, by problem and input
            JsonObject expected = new JsonObject(), answers = data.getAsJsonObject("answers");
            JsonElement known = answers == null || !answers.has(call.segment(2)) ? null : answers.getAsJsonObject(call.segment(2)).get(input);
            expected.add("answer", known == null ? new JsonArray() : known);
            runs.put(id + "_expected", expected);
            answer.addProperty("interpretId", id);
            answer.addProperty("interpretExpectedId", id + "_expected");
            answer.addProperty("testCase", input);
            return answer;
        });
        handle("/submissions/detail/*/check", call -> {
            JsonObject run = runs.get(call.segment(3)), answer = new JsonObject();
            if (run == null) return null;
            int checks = run.has("checks") ? run.get("checks").getAsInt() : 0;
            run.addProperty("checks", checks + 1);
            answer.addProperty("state", checks == 0 ? "PENDING" : "SUCCESS");
            if (checks == 0) return answer;
            // not a judge: code with unbalanced brackets does not compile, any other prints its input
            String code = run.has("typedCode") ? run.get("typedCode").getAsString() : "";
            long depth = code.chars().map(c -> "([{".indexOf(c) >= 0 ? 1 : ")]}".indexOf(c) >= 0 ? -1 : 0).sum();
            if (depth != 0) {
                answer.addProperty("status_code", 20);
                answer.addProperty("full_compile_error", "unbalanced brackets: " + depth);
            }
            answer.addProperty("run_success", depth == 0);
            String input = run.has("dataInput") ? run.get("dataInput").getAsString() : "";
            answer.addProperty("input", input);
            JsonArray printed = new JsonArray();
            input.lines().forEach(printed::add);
            answer.add("code_answer", run.has("answer") ? run.get("answer") : printed);
            return answer;
        });
        http.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /** Serves one endpoint (a path where {@code *} stands for a segment): the handler's JSON answer, 404 when it gives none, 400 when it fails. */
    public void handle(String path, Function<Call, JsonElement> handler) {
        // No request headers are read here, so a run or submission needs no signed-in session or
        // token, unlike the real site.
        http.createContext(path.split("[*(]")[0], exchange -> {
            int status = 404;
            String text = "";
            try {
                if (exchange.getRequestURI().getPath().matches(path.replace("*", "[^/]+"))) {
                    Map<String, String> query = new HashMap<>();
                    String raw = exchange.getRequestURI().getRawQuery();
                    if (raw != null) {
                        for (String pair : raw.split("&")) {
                            String[] kv = pair.split("=", 2);
                            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                        }
                    }
                    JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    JsonElement answer = handler.apply(new Call(exchange.getRequestURI().getPath(), query, body.isJsonObject() ? body.getAsJsonObject() : null));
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
