/*
 * Stand-in for Google Drive and the Google services around it: not Google. One plain HTTPS server (443 on 127.0.0.5, where
 * stubs/hosts points www.googleapis.com, accounts.google.com and docs.google.com; key web.p12, password standin) that
 * keeps in memory the folders and files a test puts there (and those the app uploads or creates), per Google account:
 * - sign-in: POST /o/oauth2/token, grant_type refresh_token with the app's OAuth client (CLIENT_ID, CLIENT_SECRET,
 *   which a camera's Drive settings "gdu" hold) and a refresh token the account gave (authorize(account)): an access
 *   token of that account; a refresh token revoked (revoke) or never given: 400 invalid_grant; another client: 401
 *   invalid_client;
 * - Drive v2 files list (q: "'id' in parents", "title = '...'", "sharedWithMe", "mimeType = '...'", "trashed = ...",
 *   joined by "and"; 'root' is the account's own root folder) with items {id, title, mimeType, labels {trashed},
 *   description, ownedByMe, downloadUrl}; a file's content at its downloadUrl;
 * - Drive v3: files list (the same q, "name" for "title") {files: [{id, name, mimeType}]}, create (JSON metadata),
 *   multipart upload (POST /upload/drive/v3/files?uploadType=multipart), get {id, name, mimeType, md5Checksum},
 *   delete (the owner's own files, with what is in them), delete of a permission (the share of a file with an account),
 *   about {user {emailAddress, permissionId}, storageQuota {limit, usage}};
 * - docs.google.com/get_video_info?docid=: a video's stream URL (url_encoded_fmt_stream_map, type video/mp4) and the
 *   cookie (Set-Cookie) that /videoplayback?docid= asks for.
 * Every Drive call needs an access token (Authorization: Bearer, or access_token=); an account sees what it owns and
 * what was shared with it (and what is in that). Errors answer as Drive does: {"error": {"code", "message"}}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Drive {

    static final String ADDRESS = "127.0.0.5";
    static final int PORT = 443;
    /** The app's OAuth client, which the cameras hold in their Drive settings ("gdu" clientId, clientSecret). */
    public static final String CLIENT_ID = "204815-evrolor.apps.googleusercontent.com";
    public static final String CLIENT_SECRET = "standin-client-secret";
    public static final String FOLDER = "application/vnd.google-apps.folder";
    static final long QUOTA = 15L * 1024 * 1024 * 1024;

    private static class Item {
        final String id = UUID.randomUUID().toString().replace("-", "");
        String title;
        String mimeType;
        String owner;
        String parent;
        String description = "";
        byte[] content = new byte[0];
        /** The accounts it is shared with. */
        final Set<String> shared = new LinkedHashSet<>();
    }

    /** Id → file or folder, in the order they were made. */
    private final Map<String, Item> items = new LinkedHashMap<>();
    /** Account → its root folder's id. */
    private final Map<String, String> roots = new HashMap<>();
    /** Refresh token → account; those revoked (or expired) are kept apart. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Set<String> revoked = new LinkedHashSet<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    /** Stream cookie → the video it opens. */
    private final Map<String, String> streams = new HashMap<>();
    private ServerSocket server;

    void start() throws IOException {
        SSLContext ssl;
        try (InputStream in = Drive.class.getResourceAsStream("web.p12")) {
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
        ServerSocket socket = StandIn.bind(() -> {
            ServerSocket s = ssl.getServerSocketFactory().createServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(ADDRESS, PORT));
            return s;
        });
        server = socket;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    Thread worker = new Thread(() -> serve(connection), "drive-standin");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed: stopped
                }
            }
        }, "drive-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    // ---- what a test (or the cloud stand-in) does

    /** The account gives the app's client access to its Drive: the refresh token a camera then holds. */
    public synchronized String authorize(String account) {
        String token = "1//" + UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(token, account);
        root(account);
        return token;
    }

    /** The refresh token no longer works (revoked by the account, or expired). */
    public synchronized void revoke(String refreshToken) {
        revoked.add(refreshToken);
    }

    /** The id of the account's root folder ("My Drive"). */
    public synchronized String root(String account) {
        return roots.computeIfAbsent(account, a -> {
            Item root = new Item();
            root.title = "My Drive";
            root.mimeType = FOLDER;
            root.owner = a;
            items.put(root.id, root);
            return root.id;
        });
    }

    /** A folder of the account in the folder given (its id, or "root"); its id. */
    public synchronized String folder(String account, String parent, String title) {
        return add(account, parent, title, FOLDER, "", new byte[0]).id;
    }

    /** A file of the account in the folder given (its id, or "root"); its id. */
    public synchronized String file(String account, String parent, String title, String mimeType, String description,
                                    byte[] content) {
        return add(account, parent, title, mimeType, description, content).id;
    }

    /** The titles of what the folder (its id) holds, in the order they were put there. */
    public synchronized List<String> titles(String parent) {
        List<String> titles = new ArrayList<>();
        for (Item item : items.values()) {
            if (parent.equals(item.parent)) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /** The content of the file with this title in the folder (its id), or null. */
    public synchronized byte[] content(String parent, String title) {
        for (Item item : items.values()) {
            if (parent.equals(item.parent) && item.title.equals(title)) {
                return item.content.clone();
            }
        }
        return null;
    }

    /** The id of the item with this title in the folder (its id), or null. */
    public synchronized String find(String parent, String title) {
        for (Item item : items.values()) {
            if (parent.equals(item.parent) && item.title.equals(title)) {
                return item.id;
            }
        }
        return null;
    }

    /** The accounts the item is shared with. */
    public synchronized Set<String> sharedWith(String id) {
        return Set.copyOf(items.get(id).shared);
    }

    /** Shares the item (and what it holds) with the account, or takes that share back. */
    synchronized void share(String id, String account, boolean shared) {
        if (shared) {
            items.get(id).shared.add(account);
            root(account);
        } else {
            items.get(id).shared.remove(account);
        }
    }

    private Item add(String account, String parent, String title, String mimeType, String description, byte[] content) {
        Item item = new Item();
        item.owner = account;
        item.parent = parent == null || parent.equals("root") ? root(account) : parent;
        item.title = title;
        item.mimeType = mimeType;
        item.description = description == null ? "" : description;
        item.content = content;
        items.put(item.id, item);
        return item;
    }

    // ---- the HTTP side

    private static class Reply {
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int code, JsonObject json) {
            Reply reply = new Reply();
            reply.code = code;
            reply.body = json.toString().getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply error(int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            JsonObject json = new JsonObject();
            json.add("error", error);
            return json(code, json);
        }
    }

    /** An HTTP/1.1 request (header names in lower case). */
    private static class Request {
        String method;
        String path;
        String rawQuery;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * One request on the connection, then its answer, and the connection closes. A plain HTTP/1.1 server: the
     * header names go out as written ("Set-Cookie"), as Google's do, which com.sun.net.httpserver would change.
     */
    private void serve(Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            Request request = read(in);
            if (request == null) {
                return;
            }
            Reply reply;
            try {
                reply = answer(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(400, "Bad Request");
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.code + " " + (reply.code < 300 ? "OK" : "Error") + "\r\n");
            if (reply.code != 204) {
                head.append("Content-Type: ").append(reply.type).append("\r\n");
                head.append("Content-Length: ").append(reply.body.length).append("\r\n");
            }
            reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            head.append("Connection: close\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (reply.code != 204 && !request.method.equals("HEAD")) {
                out.write(reply.body);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static Request read(InputStream in) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        Request request = new Request();
        request.method = parts[0];
        int query = parts[1].indexOf('?');
        request.path = query < 0 ? parts[1] : parts[1].substring(0, query);
        request.rawQuery = query < 0 ? null : parts[1].substring(query + 1);
        while ((line = line(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        if ("chunked".equalsIgnoreCase(request.header("Transfer-Encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; ) {
                body.write(in.readNBytes(size));
                line(in);
            }
            while ((line = line(in)) != null && !line.isEmpty()) {
                // trailer
            }
            request.body = body.toByteArray();
        } else if (request.header("Content-Length") != null) {
            request.body = in.readNBytes(Integer.parseInt(request.header("Content-Length")));
        }
        return request;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private synchronized Reply answer(Request request) {
        String method = request.method;
        String path = request.path;
        byte[] body = request.body;
        Map<String, String> params = form(request.rawQuery);
        if (path.equals("/o/oauth2/token") && method.equals("POST")) {
            return token(form(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.equals("/videoplayback")) {
            return stream(request, params.get("docid"));
        }
        String account = caller(request, params);
        if (path.equals("/get_video_info")) {
            return videoInfo(account, params.get("docid"));
        }
        if (account == null) {
            return Reply.error(401, "Invalid Credentials");
        }
        if (path.equals("/drive/v2/files") && method.equals("GET")) {
            return list(account, params.get("q"), 2);
        }
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            return list(account, params.get("q"), 3);
        }
        if (path.equals("/drive/v3/files") && method.equals("POST")) {
            return create(account, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(),
                    new byte[0]);
        }
        if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
            return upload(account, request.header("Content-Type"), body);
        }
        if (path.equals("/drive/v3/about")) {
            return about(account);
        }
        Matcher file = Pattern.compile("/drive/v([23])/files/([^/]+)(?:/permissions/([^/]+))?").matcher(path);
        if (!file.matches()) {
            return Reply.error(404, "Not Found");
        }
        Item item = items.get(file.group(2));
        if (item == null || !visible(account, item)) {
            return Reply.error(404, "File not found: " + file.group(2) + ".");
        }
        if (file.group(3) != null && method.equals("DELETE")) {
            String shared = account(file.group(3));
            if (shared == null || !item.shared.contains(shared)) {
                return Reply.error(404, "Permission not found: " + file.group(3) + ".");
            }
            if (!account.equals(shared) && !account.equals(item.owner)) {
                return Reply.error(403, "The user does not have sufficient permissions for this file.");
            }
            item.shared.remove(shared);
            return noContent();
        }
        if (method.equals("DELETE")) {
            if (!account.equals(item.owner)) {
                return Reply.error(403, "The user does not have sufficient permissions for this file.");
            }
            delete(item);
            return noContent();
        }
        if (method.equals("GET") && "media".equals(params.get("alt"))) {
            Reply reply = new Reply();
            reply.type = item.mimeType;
            reply.body = item.content;
            return reply;
        }
        if (method.equals("GET")) {
            return Reply.json(200, file.group(1).equals("2") ? v2(account, item) : v3(item));
        }
        return Reply.error(405, "Method Not Allowed");
    }

    private Reply token(Map<String, String> form) {
        JsonObject json = new JsonObject();
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            json.addProperty("error", "invalid_client");
            json.addProperty("error_description", "Unauthorized");
            return Reply.json(401, json);
        }
        String refreshToken = form.get("refresh_token");
        if (!"refresh_token".equals(form.get("grant_type")) || refreshToken == null) {
            json.addProperty("error", "invalid_request");
            json.addProperty("error_description", "Missing required parameter: refresh_token");
            return Reply.json(400, json);
        }
        if (!refreshTokens.containsKey(refreshToken) || revoked.contains(refreshToken)) {
            json.addProperty("error", "invalid_grant");
            json.addProperty("error_description",
                    revoked.contains(refreshToken) ? "Token has been expired or revoked." : "Bad Request");
            return Reply.json(400, json);
        }
        String accessToken = "ya29." + UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(accessToken, refreshTokens.get(refreshToken));
        json.addProperty("access_token", accessToken);
        json.addProperty("expires_in", 3599);
        json.addProperty("scope", "https://www.googleapis.com/auth/drive");
        json.addProperty("token_type", "Bearer");
        return Reply.json(200, json);
    }

    private String caller(Request request, Map<String, String> params) {
        String authorization = request.header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()) : params.get("access_token");
        return token == null ? null : accessTokens.get(token);
    }

    /** A query's terms: [field, value] pairs; null when Drive would not understand it. */
    private static List<String[]> terms(String q) {
        List<String[]> terms = new ArrayList<>();
        String quoted = "'((?:[^'\\\\]|\\\\.)*)'";
        Pattern term = Pattern.compile("\\s*(?:" + quoted + "\\s+in\\s+parents|(title|name|mimeType)\\s*=\\s*" + quoted
                + "|trashed\\s*=\\s*(true|false)|(sharedWithMe))\\s*(and\\s+|$)");
        Matcher m = term.matcher(q);
        int at = 0;
        while (at < q.length()) {
            if (!m.find(at) || m.start() != at) {
                return null;
            }
            if (m.group(1) != null) {
                terms.add(new String[]{"parent", unquote(m.group(1))});
            } else if (m.group(2) != null) {
                terms.add(new String[]{m.group(2).equals("name") ? "title" : m.group(2), unquote(m.group(3))});
            } else if (m.group(4) != null) {
                terms.add(new String[]{"trashed", m.group(4)});
            } else {
                terms.add(new String[]{"sharedWithMe", ""});
            }
            at = m.end();
            if (m.group(6).isEmpty() && at < q.length()) {
                return null;
            }
        }
        return terms;
    }

    private static String unquote(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private Reply list(String account, String q, int version) {
        List<String[]> terms = terms(q == null ? "" : q);
        if (terms == null) {
            return Reply.error(400, "Invalid Value");
        }
        JsonArray found = new JsonArray();
        for (Item item : items.values()) {
            if (!visible(account, item) || roots.containsValue(item.id)) {
                continue;
            }
            boolean matches = true;
            for (String[] term : terms) {
                switch (term[0]) {
                    case "parent":
                        String parent = term[1].equals("root") ? root(account) : term[1];
                        matches &= parent.equals(item.parent);
                        break;
                    case "title":
                        matches &= term[1].equals(item.title);
                        break;
                    case "mimeType":
                        matches &= term[1].equals(item.mimeType);
                        break;
                    case "trashed":
                        matches &= term[1].equals("false");
                        break;
                    default:
                        matches &= item.shared.contains(account) && !account.equals(item.owner);
                        break;
                }
            }
            if (matches) {
                found.add(version == 2 ? v2(account, item) : v3(item));
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#fileList");
        json.add(version == 2 ? "items" : "files", found);
        return Reply.json(200, json);
    }

    private JsonObject v2(String account, Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", item.id);
        json.addProperty("title", item.title);
        json.addProperty("mimeType", item.mimeType);
        JsonObject labels = new JsonObject();
        labels.addProperty("trashed", false);
        json.add("labels", labels);
        json.addProperty("description", item.description);
        json.addProperty("ownedByMe", account.equals(item.owner));
        if (!item.mimeType.equals(FOLDER)) {
            json.addProperty("downloadUrl", "https://www.googleapis.com/drive/v2/files/" + item.id + "?alt=media");
            json.addProperty("md5Checksum", md5(item.content));
        }
        return json;
    }

    private static JsonObject v3(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", item.id);
        json.addProperty("name", item.title);
        json.addProperty("mimeType", item.mimeType);
        if (!item.mimeType.equals(FOLDER)) {
            json.addProperty("md5Checksum", md5(item.content));
        }
        return json;
    }

    /** The account owns it, or it (or a folder it is in) is shared with the account. */
    private boolean visible(String account, Item item) {
        for (Item at = item; at != null; at = at.parent == null ? null : items.get(at.parent)) {
            if (account.equals(at.owner) || at.shared.contains(account)) {
                return true;
            }
        }
        return false;
    }

    private void delete(Item item) {
        items.remove(item.id);
        for (Item child : new ArrayList<>(items.values())) {
            if (item.id.equals(child.parent)) {
                delete(child);
            }
        }
    }

    private Reply create(String account, JsonObject metadata, byte[] content) {
        String parent = metadata.has("parents") && metadata.getAsJsonArray("parents").size() > 0
                ? metadata.getAsJsonArray("parents").get(0).getAsString() : "root";
        if (!parent.equals("root") && (!items.containsKey(parent) || !visible(account, items.get(parent)))) {
            return Reply.error(404, "File not found: " + parent + ".");
        }
        String mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        Item item = add(account, parent, metadata.get("name").getAsString(), mimeType, "", content);
        return Reply.json(200, v3(item));
    }

    /** A multipart/related upload: the JSON metadata, then the content. */
    private Reply upload(String account, String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return Reply.error(400, "Bad multipart request");
        }
        List<byte[]> parts = new ArrayList<>();
        List<String> types = new ArrayList<>();
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            types.add(type.find() ? type.group(1).trim() : "application/octet-stream");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] part = new byte[end - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, part, 0, part.length);
            parts.add(part);
            at = next;
        }
        if (parts.size() != 2) {
            return Reply.error(400, "Bad multipart request");
        }
        JsonObject metadata = JsonParser.parseString(new String(parts.get(0), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!metadata.has("mimeType")) {
            metadata.addProperty("mimeType", types.get(1));
        }
        return create(account, metadata, parts.get(1));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Reply about(String account) {
        long usage = 0;
        for (Item item : items.values()) {
            if (account.equals(item.owner)) {
                usage += item.content.length;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("kind", "drive#user");
        user.addProperty("emailAddress", account);
        user.addProperty("permissionId", permissionId(account));
        JsonObject quota = new JsonObject();
        quota.addProperty("limit", String.valueOf(QUOTA));
        quota.addProperty("usage", String.valueOf(usage));
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#about");
        json.add("user", user);
        json.add("storageQuota", quota);
        return Reply.json(200, json);
    }

    /** The account's permission id (as Drive gives one per account). */
    static String permissionId(String account) {
        return md5(account.getBytes(StandardCharsets.UTF_8)).substring(0, 20);
    }

    private String account(String permissionId) {
        for (String account : roots.keySet()) {
            if (permissionId(account).equals(permissionId)) {
                return account;
            }
        }
        return null;
    }

    private Reply videoInfo(String account, String docid) {
        Item item = docid == null ? null : items.get(docid);
        Reply reply = new Reply();
        reply.type = "application/x-www-form-urlencoded";
        if (account == null || item == null || !visible(account, item) || item.mimeType.equals(FOLDER)) {
            reply.body = "status=fail&errorcode=150&reason=This+video+is+unavailable.".getBytes(StandardCharsets.UTF_8);
            return reply;
        }
        String cookie = UUID.randomUUID().toString().replace("-", "");
        streams.put(cookie, item.id);
        String streamUrl = "https://docs.google.com/videoplayback?docid=" + item.id;
        String map = "itag=18&url=" + encode(streamUrl) + "&type=" + encode("video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"")
                + "&quality=medium";
        reply.body = ("status=ok&docid=" + item.id + "&title=" + encode(item.title) + "&url_encoded_fmt_stream_map="
                + encode(map)).getBytes(StandardCharsets.UTF_8);
        reply.headers.put("Set-Cookie", "DRIVE_STREAM=" + cookie + "; Domain=.google.com; Path=/; Secure; HttpOnly");
        return reply;
    }

    private Reply stream(Request request, String docid) {
        String cookies = request.header("Cookie");
        Matcher cookie = Pattern.compile("DRIVE_STREAM=([^;\\s]+)").matcher(cookies == null ? "" : cookies);
        if (docid == null || !cookie.find() || !docid.equals(streams.get(cookie.group(1)))) {
            return Reply.error(403, "Forbidden");
        }
        Reply reply = new Reply();
        reply.type = "video/mp4";
        reply.body = items.get(docid).content;
        return reply;
    }

    private static Reply noContent() {
        Reply reply = new Reply();
        reply.code = 204;
        return reply;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) {
        try {
            return Camera.hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
