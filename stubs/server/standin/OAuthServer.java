/*
 * Stand-in for the vendor's authorization server (https://oauth.vendor.example:8888, pointed at 127.0.0.7 by
 * stubs/hosts; its TLS key web.p12, password standin): not the real one. A third party asks it for access to a
 * camera (the permissions it asks for: scope, bit 0 first; set with ask(scope)); the camera's owner opens the
 * authorization in the app, which posts the camera's id, MAC, UUID and its push token, AES-encrypted with the app's
 * key (POST /auth/v1/owner/authorization/<encrypted, URL-encoded>). The server keeps that request, answers {} and
 * pushes the request to the owner's phone through the push stand-in (detect_type 14: device_id, auth_token, scope,
 * auth_before, 5 minutes on); the owner's answer comes as POST
 * /auth/v1/owner/authorization/answer/<camera>/<auth token>/<accept|reject>, kept by camera. A request it can't
 * read is answered {"error": {"message"}}.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class OAuthServer {

    static final String ADDRESS = "127.0.0.7";
    static final int PORT = 8888;
    static final String PATH = "/auth/v1/owner/authorization/";
    /** The key the app encrypts its requests with (its ProductModel.EVROLOR id). */
    static final String KEY = "3}8Z#hM!$^$}?Z4kcj4qFZgcz|HN'AhU";
    /** The push type of an authorization request (NotificationType.AUTHAPI). */
    static final String AUTHAPI = "14";

    private final PushServer push;
    /** The permissions the third party asks for (scope bits). */
    volatile int scope = 0b1;
    /** The owners' requests, as the app sent them (amid, mac, uuid, pushId, pushType). */
    final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /** Camera → the owner's answers (accept, reject), in order. */
    final Map<String, List<String>> answers = new ConcurrentHashMap<>();
    /** Auth token → the camera it was made for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpsServer server;

    OAuthServer(PushServer push) {
        this.push = push;
    }

    void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = OAuthServer.class.getResourceAsStream("web.p12")) {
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
        server.createContext(PATH, this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String rest = exchange.getRequestURI().getRawPath().substring(PATH.length());
        String reply;
        if (rest.startsWith("answer/")) {
            reply = answer(rest.substring("answer/".length()).split("/"));
        } else {
            reply = authorize(URLDecoder.decode(rest, StandardCharsets.UTF_8));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The owner opened the authorization: keeps the request and pushes the third party's request to the phone. */
    private String authorize(String encrypted) {
        JsonObject request;
        try {
            request = JsonParser.parseString(decrypt(encrypted)).getAsJsonObject();
        } catch (Exception e) {
            return error("Unreadable request");
        }
        requests.add(request);
        String amid = request.get("amid").getAsString();
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, amid);
        Map<String, String> data = new HashMap<>();
        data.put("detect_type", AUTHAPI);
        data.put("device_id", amid);
        data.put("user", amid);
        data.put("auth_token", token);
        data.put("scope", "[" + scope + "]");
        data.put("auth_before", String.valueOf(System.currentTimeMillis() / 1000L + 300));
        push.send(request.has("pushId") ? request.get("pushId").getAsString() : null, amid, data);
        return "{}";
    }

    /** camera, auth token, accept|reject. */
    private String answer(String[] parts) {
        if (parts.length != 3 || !parts[0].equals(tokens.get(parts[1]))) {
            return error("Unknown authorization");
        }
        answers.computeIfAbsent(parts[0], key -> new CopyOnWriteArrayList<>()).add(parts[2]);
        return "{}";
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply.toString();
    }

    /** The app's AesCipher: AES/CBC, key the first 16 bytes of the key's SHA-1, zero IV, Base64. */
    static String decrypt(String encrypted) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
