/*
 * Stand-in for AWS SQS (https://sqs.<region>.amazonaws.com/<account>/<queue> and queue.amazonaws.com, pointed at
 * 127.0.0.6 by stubs/hosts; HTTPS 443): not the real one. It keeps the messages the app's AWS SDK sends
 * (the query API's SendMessage: a form POST to the queue's URL with MessageBody) per queue URL, and answers with the
 * body's MD5 the SDK checks and a message id. Other actions answer an error. Requests are not checked for their
 * signature. Its TLS key is web.p12 (password standin), whose certificate is in stubs/truststore.p12.
 */
package standin;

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
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Sqs {

    static final String ADDRESS = "127.0.0.6";
    static final int PORT = 443;

    /** Queue URL → the bodies of the messages sent to it, in order. */
    private final Map<String, List<String>> queues = new ConcurrentHashMap<>();
    private HttpsServer server;

    /** The bodies of the messages sent to this queue (https://host/account/queue), in order. */
    public List<String> messages(String queueUrl) {
        return new ArrayList<>(queues.getOrDefault(queueUrl, List.of()));
    }

    void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = Sqs.class.getResourceAsStream("web.p12")) {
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
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(form(exchange.getRequestURI().getRawQuery()));
            }
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String queueUrl = "https://" + host + exchange.getRequestURI().getPath();
            if (!"SendMessage".equals(form.get("Action")) || !form.containsKey("MessageBody")) {
                reply(exchange, 400, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidAction</Code>"
                        + "<Message>not stood in</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
                return;
            }
            String body = form.get("MessageBody");
            queues.computeIfAbsent(queueUrl, key -> new CopyOnWriteArrayList<>()).add(body);
            reply(exchange, 200, "<SendMessageResponse><SendMessageResult><MD5OfMessageBody>" + md5(body)
                    + "</MD5OfMessageBody><MessageId>" + UUID.randomUUID() + "</MessageId></SendMessageResult>"
                    + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata>"
                    + "</SendMessageResponse>");
        } catch (RuntimeException | NoSuchAlgorithmException e) {
            reply(exchange, 400, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidRequest</Code></Error></ErrorResponse>");
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        return Camera.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void reply(HttpExchange exchange, int code, String xml) throws IOException {
        byte[] out = ("<?xml version=\"1.0\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
