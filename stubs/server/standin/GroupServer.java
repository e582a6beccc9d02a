/*
 * Stand-in for the Evrolor cloud's camera groups (https://services.evrolor.eu/group/..., pointed at 127.0.0.3 by
 * stubs/hosts; HTTPS 443): not the real one. Its TLS key (cloud.p12, password standin) is self-made for
 * services.evrolor.eu; its certificate is the app's cloud CA (src/main/assets/cloud_ca.pem, app.aws.SslContexts).
 * It keeps the groups it is told: POST JSON create {name, devices}, add {group_id, devices}, remove {group_id,
 * devices}, delete {group_id}, groups {devices: [amid]} (the groups they are in), status {devices} (each camera's
 * attribute and group). A camera is in one group at most; the ones a request can't take come back in
 * "invalid_devices" with rc -2 (rc -1 when none could be taken). The same server answers the Evrolor cloud's
 * Drive share (/gdrive/, DriveShare) and the face name table (/face/, FaceNames).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class GroupServer {

    static final String ADDRESS = "127.0.0.3";
    static final int PORT = 443;
    /** The cloud's own Google account, whose Drive holds the cameras' aCloud folders. */

    private static class Group {
        final String name;
        /** Camera → its key attribute. */
        final Map<String, Integer> devices = new LinkedHashMap<>();

        Group(String name) {
            this.name = name;
        }
    }

    /** Group id → group, in the order they were made. */
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1;
    private HttpsServer server;
    private final DriveShare driveShare;
    /** The face name table, on the same server (/face/...). */
    final FaceNames faceNames = new FaceNames();

    GroupServer(DriveShare driveShare) {
        this.driveShare = driveShare;
    }

    void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = GroupServer.class.getResourceAsStream("cloud.p12")) {
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = StandIn.bind(() -> HttpsServer.create(new InetSocketAddress(ADDRESS, PORT), 0));
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/group/", this::handle);
        server.createContext("/gdrive/", driveShare::handle);
        server.createContext("/face/", faceNames::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Group name → its cameras. */
    synchronized Map<String, List<String>> groups() {
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (Group group : groups.values()) {
            result.put(group.name, new ArrayList<>(group.devices.keySet()));
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            reply = answer(exchange.getRequestURI().getPath().substring("/group/".length()), request);
        } catch (RuntimeException e) {
            reply = new JsonObject();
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

    private synchronized JsonObject answer(String path, JsonObject request) {
        JsonObject reply = new JsonObject();
        JsonArray devices = request.has("devices") ? request.getAsJsonArray("devices") : new JsonArray();
        Group group = request.has("group_id") ? groups.get(request.get("group_id").getAsString()) : null;
        JsonArray invalid = new JsonArray();
        switch (path) {
            case "create":
                group = new Group(request.get("name").getAsString());
                join(group, devices, invalid);
                if (group.devices.isEmpty()) {
                    break;
                }
                String id = "g" + nextId++;
                groups.put(id, group);
                reply.addProperty("group_id", id);
                break;
            case "add":
                if (group != null) {
                    join(group, devices, invalid);
                }
                break;
            case "remove":
                if (group != null) {
                    for (JsonElement device : devices) {
                        String amid = device.getAsJsonObject().get("amid").getAsString();
                        if (group.devices.remove(amid) == null) {
                            invalid.add(amid);
                        }
                    }
                }
                break;
            case "delete":
                if (group != null) {
                    groups.values().remove(group);
                }
                break;
            case "groups":
                JsonArray found = new JsonArray();
                for (Map.Entry<String, Group> entry : groups.entrySet()) {
                    for (JsonElement amid : devices) {
                        if (entry.getValue().devices.containsKey(amid.getAsString())) {
                            JsonObject item = new JsonObject();
                            item.addProperty("group_id", entry.getKey());
                            item.addProperty("name", entry.getValue().name);
                            JsonArray members = new JsonArray();
                            entry.getValue().devices.keySet().forEach(members::add);
                            item.add("devices", members);
                            found.add(item);
                            break;
                        }
                    }
                }
                reply.add("groups", found);
                break;
            case "status":
                JsonArray status = new JsonArray();
                for (JsonElement device : devices) {
                    String amid = device.getAsJsonObject().get("amid").getAsString();
                    JsonObject item = new JsonObject();
                    item.addProperty("amid", amid);
                    item.addProperty("attr", 0);
                    for (Map.Entry<String, Group> entry : groups.entrySet()) {
                        if (entry.getValue().devices.containsKey(amid)) {
                            item.addProperty("attr", entry.getValue().devices.get(amid));
                            item.addProperty("group_id", entry.getKey());
                        }
                    }
                    status.add(item);
                }
                reply.add("devices", status);
                break;
            default:
                reply.addProperty("rc", -1);
                return reply;
        }
        boolean known = group != null || path.equals("create") || path.equals("groups") || path.equals("status");
        boolean none = devices.size() > 0 && invalid.size() == devices.size();
        reply.addProperty("rc", !known || none ? -1 : invalid.size() > 0 ? -2 : 0);
        reply.add("invalid_devices", invalid);
        return reply;
    }

    /** The cameras join the group, but not those in a group already. */
    private void join(Group group, JsonArray devices, JsonArray invalid) {
        for (JsonElement device : devices) {
            JsonObject camera = device.getAsJsonObject();
            String amid = camera.get("amid").getAsString();
            boolean grouped = false;
            for (Group other : groups.values()) {
                grouped |= other.devices.containsKey(amid);
            }
            if (grouped) {
                invalid.add(amid);
            } else {
                group.devices.put(amid, camera.has("attr") ? camera.get("attr").getAsInt() : 0);
            }
        }
    }
}
