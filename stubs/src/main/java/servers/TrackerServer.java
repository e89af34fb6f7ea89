// Stand-in for the issue tracker's web API: lists its projects and keeps the issues created in them, in memory.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackerServer {
    public final List<JsonObject> issues = new CopyOnWriteArrayList<>();
    private final JsonArray projects;
    private final HttpServer server;

    /** Serves these projects on 127.0.0.1 at a free port. */
    public TrackerServer(JsonArray projects) throws IOException {
        this.projects = projects;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/admin/projects", ex -> answer(ex, "GET", () -> projects));
        server.createContext("/api/issues", ex -> answer(ex, "POST", () -> create(ex)));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores the issue under its project's short name and the next number there; null when no such project. */
    private JsonElement create(HttpExchange ex) throws IOException {
        JsonObject issue = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String projectId = issue.getAsJsonObject("project").get("id").getAsString();
        for (JsonElement p : projects) {
            JsonObject project = p.getAsJsonObject();
            if (!project.get("id").getAsString().equals(projectId)) continue;
            long number = issues.stream().filter(i -> i.getAsJsonObject("project").get("id").getAsString().equals(projectId)).count() + 1;
            issue.addProperty("id", issues.size() + 1 + "");
            issue.addProperty("idReadable", project.get("shortName").getAsString() + "-" + number);
            issues.add(issue);
            System.out.println("tracker: created " + issue.get("idReadable").getAsString());
            return issue;
        }
        return null;
    }

    interface Answer {
        JsonElement get() throws IOException;
    }

    /** Answers with the result's members named in the request's "fields", 405 on another method, 400 when none. */
    private static void answer(HttpExchange ex, String method, Answer answer) throws IOException {
        JsonElement result = method.equals(ex.getRequestMethod()) ? answer.get() : null;
        String query = ex.getRequestURI().getQuery();
        // A nested field such as project(id,name) is split at its comma here and matches no
        // member, unlike the tracker, whose fields syntax selects nested members.
        List<String> fields = query == null ? List.of() : List.of(query.replaceFirst(".*fields=([^&]*).*", "$1").split(","));
        byte[] body = (result == null ? "{}" : select(result, fields).toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(result != null ? 200 : method.equals(ex.getRequestMethod()) ? 400 : 405, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static JsonElement select(JsonElement e, List<String> fields) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(select(x, fields)));
            return out;
        }
        JsonObject out = new JsonObject();
        e.getAsJsonObject().entrySet().stream().filter(m -> fields.contains(m.getKey())).forEach(m -> out.add(m.getKey(), m.getValue()));
        return out;
    }

    /** Serves the projects of a JSON file and prints the base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new TrackerServer(JsonParser.parseReader(new FileReader(args[0])).getAsJsonArray()).url());
    }
}
