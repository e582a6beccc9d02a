/*
 * Stand-in for the Evrolor cloud's Drive share (https://services.evrolor.eu/gdrive/share, on the HTTPS server of
 * GroupServer, 127.0.0.3:443): not the real one. PUT JSON {amid, mail, [disable]}: the camera's cloud folder (on the
 * cloud's Google account ACLOUD_ACCOUNT of the Drive stand-in, a folder titled by the camera's id in its root, made
 * when there is none), its licence ("folder type": readonly, free, payment, disable) and plan ("plan": free, basic,
 * video or the days kept: 0, 1, 7, 30, 90, 180, 365, 999), {errcode: 0, folderid, "folder type", "keep days", plan}.
 * A camera it was not told about has no licence (disable, plan 0). The folder is shared with the Google account
 * "mail" (disable true: the share is taken back); mail "query" only asks.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DriveShare {

    /** The cloud's Google account, whose Drive holds each camera's aCloud folder. */
    static final String ACLOUD_ACCOUNT = "acloud@evrolor.eu";

    private final Drive drive;

    /** Camera → {licence, plan}. */
    private final Map<String, String[]> plans = new HashMap<>();
    /** Camera → the Google accounts its folder is shared with (true) or no longer (false). */
    private final Map<String, Map<String, Boolean>> shares = new HashMap<>();

    DriveShare(Drive drive) {
        this.drive = drive;
    }

    /** The Evrolor cloud's licence and plan for the camera. */
    public synchronized void setPlan(String amid, String licence, String plan) {
        plans.put(amid, new String[]{licence, plan});
    }

    /** The Google accounts the camera's cloud folder was shared with (true) or unshared from (false). */
    public synchronized Map<String, Boolean> shares(String amid) {
        return new LinkedHashMap<>(shares.getOrDefault(amid, Map.of()));
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!exchange.getRequestURI().getPath().equals("/gdrive/share")) {
                throw new IllegalArgumentException(exchange.getRequestURI().getPath());
            }
            reply = answer(request);
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("errcode", -1);
            code = 400;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(JsonObject request) {
        String amid = request.get("amid").getAsString();
        String mail = request.get("mail").getAsString();
        String folder = drive.find(drive.root(ACLOUD_ACCOUNT), amid);
        if (folder == null) {
            folder = drive.folder(ACLOUD_ACCOUNT, "root", amid);
        }
        if (!mail.equals("query")) {
            boolean shared = !(request.has("disable") && request.get("disable").getAsBoolean());
            drive.share(folder, mail, shared);
            shares.computeIfAbsent(amid, k -> new LinkedHashMap<>()).put(mail, shared);
        }
        String[] plan = plans.getOrDefault(amid, new String[]{"disable", "0"});
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 0);
        reply.addProperty("folderid", folder);
        reply.addProperty("folder type", plan[0]);
        reply.addProperty("keep days", plan[1]);
        reply.addProperty("plan", plan[1]);
        return reply;
    }
}
