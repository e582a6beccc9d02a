/*
 * Stand-in for AWS S3 (https://<bucket>.s3.amazonaws.com and <bucket>.s3-us-west-1.amazonaws.com, where the AWS SDK
 * asks a bucket's region, and https://s3-us-west-2.amazonaws.com/<bucket>/<key>, where the app reads public heatmap
 * images; pointed at this machine by stubs/hosts): not the real one.
 * It keeps in memory the objects a test puts in a bucket and answers the S3 REST calls the app's AWS SDK makes on
 * them: the bucket's region (HEAD), ListObjects (GET /?prefix=, the ListBucketResult XML, all keys in one page),
 * GetObject (GET /<key>) and DeleteObjects (POST /?delete). Requests are not checked for their signature.
 * Its TLS key (s3.p12, password standin) is self-made for the S3 host names; its certificate is in stubs/truststore.p12.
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
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class S3 {

    static final int PORT = 443;
    private static final Pattern BUCKET_HOST = Pattern.compile("^(.+)\\.s3[.-].*amazonaws\\.com$");

    /** Bucket → key → content. */
    private final Map<String, NavigableMap<String, byte[]>> buckets = new ConcurrentHashMap<>();
    private HttpsServer server;

    /** Puts an object in a bucket, as the camera's uploads would. */
    public void put(String bucket, String key, byte[] content) {
        bucket(bucket).put(key, content);
    }

    /** The keys a bucket holds now. */
    public Set<String> keys(String bucket) {
        return bucket(bucket).keySet();
    }

    private NavigableMap<String, byte[]> bucket(String name) {
        return buckets.computeIfAbsent(name, key -> new ConcurrentSkipListMap<>());
    }

    void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = S3.class.getResourceAsStream("s3.p12")) {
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
        server = StandIn.bind(() -> HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0));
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
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
            String bucket;
            String key;
            Matcher bucketHost = BUCKET_HOST.matcher(host);
            if (bucketHost.matches()) {
                bucket = bucketHost.group(1);
                key = decode(path.substring(1));
            } else {
                int slash = path.indexOf('/', 1);
                bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
                key = slash < 0 ? "" : decode(path.substring(slash + 1));
            }
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && key.isEmpty()) {
                list(exchange, bucket, param(query, "prefix"));
            } else if ("GET".equals(method)) {
                get(exchange, bucket, key);
            } else if ("HEAD".equals(method)) {
                // the SDK asks a bucket's region first: all are in its default one
                exchange.getResponseHeaders().add("x-amz-bucket-region", "us-west-1");
                exchange.sendResponseHeaders(200, -1);
            } else if ("POST".equals(method) && ("&" + query + "=").contains("&delete=")) {
                delete(exchange, bucket);
            } else {
                error(exchange, 405, "MethodNotAllowed");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "InvalidRequest");
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, String bucket, String prefix) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">")
                .append("<Name>").append(bucket).append("</Name><Prefix>").append(escape(prefix))
                .append("</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
        for (Map.Entry<String, byte[]> object : bucket(bucket).entrySet()) {
            if (object.getKey().startsWith(prefix)) {
                xml.append("<Contents><Key>").append(escape(object.getKey()))
                        .append("</Key><LastModified>2026-01-01T00:00:00.000Z</LastModified><ETag>&quot;")
                        .append(md5(object.getValue())).append("&quot;</ETag><Size>").append(object.getValue().length)
                        .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            }
        }
        xml.append("</ListBucketResult>");
        send(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange exchange, String bucket, String key) throws IOException {
        byte[] content = bucket(bucket).get(key);
        if (content == null) {
            error(exchange, 404, "NoSuchKey");
            return;
        }
        exchange.getResponseHeaders().add("ETag", "\"" + md5(content) + "\"");
        send(exchange, 200, "application/octet-stream", content);
    }

    /** <Delete><Object><Key>…</Key></Object>…</Delete>: each key goes, and is named in the answer. */
    private void delete(HttpExchange exchange, String bucket) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<DeleteResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">");
        Matcher keys = Pattern.compile("<Key>(.*?)</Key>").matcher(body);
        while (keys.find()) {
            String key = unescape(keys.group(1));
            bucket(bucket).remove(key);
            xml.append("<Deleted><Key>").append(escape(key)).append("</Key></Deleted>");
        }
        xml.append("</DeleteResult>");
        send(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange exchange, int status, String code) throws IOException {
        send(exchange, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Message>" + code + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return decode(pair.substring(name.length() + 1));
            }
        }
        return "";
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
