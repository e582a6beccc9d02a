/*
 * Stand-in for the push server (https://push.service.example:8443, pointed at this machine by stubs/hosts):
 * not the real one. It keeps the subscriptions the app makes: which push token gets the alerts of which camera.
 * The other stand-in servers push through it (send): it keeps each push (the token it goes to, its data), which
 * Firebase would deliver to the phone; the phone's part (the app's messaging service) is the host's.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

class PushServer {

    static final int PORT = 8443;

    /** Camera (the app's "user") → the push tokens subscribed to it. */
    final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    /** Push token → the data of the pushes sent to it, in order. */
    final Map<String, List<Map<String, String>>> sent = new ConcurrentHashMap<>();
    private HttpsServer server;

    void start(SSLContext ssl) throws IOException {
        server = StandIn.bind(() -> HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0));
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/subscribe", exchange -> handle(exchange, true));
        server.createContext("/unsubscribe", exchange -> handle(exchange, false));
        server.start();
    }

    /** Pushes this data to the phone of this token (to every token subscribed to the camera when there is none). */
    void send(String token, String amid, Map<String, String> data) {
        Set<String> tokens = token != null && !token.isEmpty() ? Set.of(token) : subscriptions.getOrDefault(amid, Set.of());
        for (String to : tokens) {
            sent.computeIfAbsent(to, key -> new CopyOnWriteArrayList<>()).add(Map.copyOf(data));
        }
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** {"user": camera, "type": "android", "token": push token}. */
    private void handle(HttpExchange exchange, boolean subscribe) throws IOException {
        int code = 200;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String user = request.get("user").getAsString();
            String token = request.get("token").getAsString();
            if (subscribe) {
                subscriptions.computeIfAbsent(user, key -> ConcurrentHashMap.newKeySet()).add(token);
            } else if (subscriptions.containsKey(user)) {
                subscriptions.get(user).remove(token);
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        byte[] out = ("{\"status\":" + (code == 200 ? 0 : -1) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
