/*
 * Stand-in for the audio server of the cameras' speech (https://audio.example, pointed at 127.0.0.4 by stubs/hosts;
 * HTTPS 443): not the real one. Its TLS key is web.p12 (password standin), whose certificate the host trusts. It
 * serves the index of the speech languages, /index.html: a link per language, the language's folder (its code, as
 * the camera's "lang" holds it) and its name. Tests change the languages it offers (put, remove) and can take it off
 * the network (stop).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AudioServer {

    static final String ADDRESS = "127.0.0.4";
    static final int PORT = 443;

    /** Language code → name, in the index's order. */
    private final Map<String, String> languages = new LinkedHashMap<>();
    private HttpsServer server;

    AudioServer() {
        languages.put("en_US", "English");
        languages.put("de_DE", "Deutsch");
        languages.put("fr_FR", "Français");
    }

    synchronized void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = AudioServer.class.getResourceAsStream("web.p12")) {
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

    /** Off the network: the index can't be reached. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The index offers this language (its code, its name). */
    public synchronized void put(String code, String name) {
        languages.put(code, name);
    }

    public synchronized void remove(String code) {
        languages.remove(code);
    }

    /** The languages the index offers: code → name. */
    public synchronized Map<String, String> languages() {
        return new LinkedHashMap<>(languages);
    }

    private synchronized byte[] index() {
        StringBuilder html = new StringBuilder("<html><head><title>Speech languages</title></head><body><ul>\n");
        for (Map.Entry<String, String> language : languages.entrySet()) {
            html.append("<li><a href=\"").append(language.getKey()).append("/\">").append(language.getValue())
                    .append("</a></li>\n");
        }
        return html.append("</ul></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code;
        if (path.equals("/index.html") || path.equals("/")) {
            body = index();
            code = 200;
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            code = 404;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
