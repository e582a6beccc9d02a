/*
 * Stand-in for the Evrolor cloud's face name table (https://services.evrolor.eu/face/..., served by the same server as
 * the camera groups, GroupServer): not the real one. It keeps, per camera, the names its face recognition knows and
 * answers POST JSON names {amid, sha256_uuid}: {rc 0, max_learned (the photos one name may have learned), users: [{id,
 * name, type, learned}]}. Tests give a camera its names with addName; other paths answer rc -1.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FaceNames {

    static final int MAX_LEARNED = 30;

    /** Camera → its names. */
    private final Map<String, JsonArray> tables = new LinkedHashMap<>();
    private int nextId = 1;

    /** The camera's face recognition knows this name (nothing learned of it yet); its user id. */
    public synchronized int addName(String amid, String name) {
        JsonObject user = new JsonObject();
        int id = nextId++;
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("type", 0);
        user.addProperty("learned", 0);
        tables.computeIfAbsent(amid, key -> new JsonArray()).add(user);
        return id;
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int code = 200;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (exchange.getRequestURI().getPath().equals("/face/names")) {
                synchronized (this) {
                    reply.addProperty("rc", 0);
                    reply.addProperty("max_learned", MAX_LEARNED);
                    JsonArray users = tables.get(request.get("amid").getAsString());
                    reply.add("users", users == null ? new JsonArray() : users.deepCopy());
                }
            } else {
                reply.addProperty("rc", -1);
            }
        } catch (RuntimeException e) {
            reply.addProperty("rc", -1);
            code = 400;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
