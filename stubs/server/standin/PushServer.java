/*
 * Stand-in for the push server (https://push.service.example:8443, pointed at this machine by stubs/hosts):
 * not the real one. It keeps the subscriptions the app makes: which push token gets the alerts of which camera.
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

class PushServer {

    static final int PORT = 8443;

    /** Camera (the app's "user") → the push tokens subscribed to it. */
    final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private HttpsServer server;

    void start(SSLContext ssl) throws IOException {
        server = StandIn.bind(() -> HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0));
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/subscribe", exchange -> handle(exchange, true));
        server.createContext("/unsubscribe", exchange -> handle(exchange, false));
        server.start();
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
