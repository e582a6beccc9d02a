/*
 * Stand-in for the firmware download servers (http://download.firmware.example, download.camera-vendor.example,
 * download-eu/-hk.vendor.example, pointed at this machine's 127.0.0.2 by stubs/hosts): not the real ones. It
 * serves, for any of those names, the files put there: a model's firmware info (config.dat: path, version, md5)
 * and the firmware files. Repeated slashes in a path count as one, as on the real servers.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FirmwareServer {

    static final String ADDRESS = "127.0.0.2";
    static final int PORT = 80;

    /** host + path → the file's bytes. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** A firmware file's MD5 → its version. */
    final Map<String, String> versions = new ConcurrentHashMap<>();
    private HttpServer server;

    void start() throws IOException {
        server = StandIn.bind(() -> HttpServer.create(new InetSocketAddress(ADDRESS, PORT), 0));
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    void put(String url, byte[] content) {
        URI uri = URI.create(url);
        files.put(key(uri.getHost(), uri.getPath()), content);
    }

    private static String key(String host, String path) {
        return host.toLowerCase() + path.replaceAll("/+", "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] file = host == null ? null : files.get(key(host.replaceFirst(":\\d+$", ""), exchange.getRequestURI().getPath()));
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(file);
        }
    }
}
