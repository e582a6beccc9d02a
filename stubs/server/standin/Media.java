/*
 * Stand-in for a camera's WebRTC side: not the real one. The camera's answer (Relay) names this port as its host
 * candidate; the app's peer connection (the org.webrtc stand-in) connects here and carries its data channels in plain
 * frames (kind 'O' open, 'A' acknowledged, 'M' message, 'C' close; label, binary flag, bytes). The camera answers the
 * data channel's requests from what it holds: HTTP CGI requests (type 6, in chunks) run as the camera's CGI, echo (7),
 * the recording list (1, 5: its "recordings"), playback (0) and resolution (8). No media is sent.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Media {

    static final int PORT = 1372;
    /** A camera's answer takes this long to reach the app, as over a network (the app counts on it). */
    private static final int TRANSIT_MS = 20;
    private static final int HTTP_RESPONSE = 8, ECHO = 9, QUERY = 1, PLAYBACK = 0, RESOLUTION = 11;

    private final Camera camera;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    Media(Camera camera) {
        this.camera = camera;
    }

    void start() throws IOException {
        server = StandIn.bind(() -> new ServerSocket(PORT, 50, InetAddress.getByName(camera.address)));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    Thread peer = new Thread(() -> serve(socket), "standin-media-" + camera.address);
                    peer.setDaemon(true);
                    peer.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-media-accept-" + camera.address);
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            server.close();
            for (Socket socket : sockets) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The host candidate of the camera's answer. */
    String candidate() {
        return "candidate:1 1 tcp 2130706431 " + camera.address + " " + PORT + " typ host tcptype passive";
    }

    private void serve(Socket socket) {
        Map<Long, StringBuilder> requests = new HashMap<>();
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte kind = in.readByte();
                byte[] label = new byte[in.readUnsignedShort()];
                in.readFully(label);
                in.readBoolean();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (kind == 'O') {
                    send(out, 'A', label, new byte[0]);
                } else if (kind == 'M') {
                    JsonObject reply = handle(JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject(), requests);
                    if (reply != null) {
                        Thread.sleep(TRANSIT_MS);
                        send(out, 'M', label, reply.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            // the app closed the peer connection
        } finally {
            sockets.remove(socket);
        }
    }

    private static void send(DataOutputStream out, char kind, byte[] label, byte[] data) throws IOException {
        out.writeByte(kind);
        out.writeShort(label.length);
        out.write(label);
        out.writeBoolean(false);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    private JsonObject handle(JsonObject message, Map<Long, StringBuilder> requests) {
        JsonObject reply = new JsonObject();
        switch (message.get("type").getAsInt()) {
            case 6: {
                long id = message.get("id").getAsLong();
                StringBuilder request = requests.computeIfAbsent(id, k -> new StringBuilder());
                request.append(message.get("http_request").getAsString());
                if (message.has("continuing") && message.get("continuing").getAsBoolean()) {
                    return null;
                }
                requests.remove(id);
                String http = request.toString();
                int split = http.indexOf("\r\n\r\n");
                String path = http.substring(http.indexOf('/') + 1, http.indexOf(' ', http.indexOf('/')));
                JsonObject body = camera.cgi(path, JsonParser.parseString(http.substring(split + 4)).getAsJsonObject());
                byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                reply.addProperty("type", HTTP_RESPONSE);
                reply.addProperty("id", id);
                reply.addProperty("continuing", false);
                reply.addProperty("http_response", "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + bytes.length + "\r\n\r\n" + body);
                return reply;
            }
            case 7:
                reply.addProperty("type", ECHO);
                return reply;
            case 1:
            case 5:
                reply.addProperty("type", QUERY);
                reply.add("list", recordings());
                reply.addProperty("continuing", false);
                return reply;
            case 0:
                return playback(message);
            case 8:
                camera.set("resolution", message);
                reply.addProperty("type", RESOLUTION);
                reply.add("height", message.get("height"));
                return reply;
            default:
                return null;
        }
    }

    private JsonArray recordings() {
        JsonObject config = camera.config();
        return config.has("recordings") ? config.getAsJsonArray("recordings") : new JsonArray();
    }

    /** Live (source 0) or a recording from moment_sec (source 1): started, or file not found. */
    private JsonObject playback(JsonObject request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", PLAYBACK);
        int source = request.get("source_type").getAsInt();
        if (source == 1) {
            long moment = request.get("moment_sec").getAsLong();
            boolean found = false;
            for (JsonElement element : recordings()) {
                JsonObject interval = element.getAsJsonObject();
                long start = interval.get("starting_sec").getAsLong();
                long duration = interval.get("duration_ms").getAsLong();
                found |= moment >= start && (duration == -1 || moment < start + duration / 1000);
            }
            if (!found) {
                reply.addProperty("event", 3);
                return reply;
            }
        }
        camera.set("playback", request);
        reply.addProperty("event", 0);
        reply.addProperty("source_type", source);
        reply.addProperty("width", 1280);
        reply.addProperty("height", 720);
        return reply;
    }
}
