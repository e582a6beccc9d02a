/*
 * Stand-in for an Evrolor camera on the LAN: not the real camera. It has its own loopback address and keeps
 * its config in memory; it answers discovery pings, the CGI JSON posted to HTTP 1366 / HTTPS 1367 (and sent
 * through the relay), firmware uploads, and the relay packets on its LAN TLS port 1371, all from what it holds
 * and what it is sent. It installs a firmware it is told to (upgradeFw: the one in its storage, "upgrade"
 * latest_fw_version) or is sent (an upload of a firmware the stand-in's download servers publish). A change of a
 * bitmask setting ("io", "alert": {"mask", "value"}) sets the bits the mask has and keeps the others. Its SD card's
 * files ("files": [{"type": 1, "name": "/music/..."}]) are listed by folder (getFileList).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class Camera {

    public static final int HTTP_PORT = 1366;
    public static final int HTTPS_PORT = 1367;
    public static final int LAN_PORT = 1371;

    /** What a new camera holds of the settings the app reads (config key: value). */
    static final String DEFAULTS = "{'snapshotEvt': {}, 'sched': [],"
            + " 'osd': {'flip': 0, 'night_vision': 16, 'backlight': 0, 'light_mode': 0, 'light_strength': 0},"
            + " 'light_sensor': {'sensitivity': 2}, 'power_frequency': {'frequency': 50},"
            + " 'rlamp_setting': {'rlamp_mode': 1}, 'led_disable': {'disable': 0}, 'wled_setting': {'wled_mode': 1},"
            + " 'time': {'zone': 0, 'city': 'UTC'}, 'privacyMode': {'mode': 0, 'groups': []},"
            + " 'music_play_all': 0, 'music_volume': 2, 'music_repeat': 0, 'music_playing_file': '',"
            + " 'motor_activity_zones': {'motor_zones': '{32,32}{0,0,0,0}', 'motor_zones_osd': 0, 'motor_zones_blockout': 0},"
            + " 'io': {'value': '0x49'}, 'alert': {'value': '0x1'}, 'tracking_speed': {'tracking_speed_level': 0},"
            + " 'gdu': {'mode': 0, 'clientId': '', 'clientSecret': '', 'account': '', 'token': ''},"
            + " 'gService': {'mode': 0, 'account': ''}, 'clock': {'mode': 0, 'start': 8, 'end': 20},"
            + " 'alarm_clock': {'list': []}, 'lang': {'language': 'en_US', 'status': 1, 'sd': 1}, 'files': []}";

    /** The camera's own address: the app reaches it there after discovery. */
    public final String address;
    private final JsonObject config = new JsonObject();
    /** Connected to the relay: it joined a network and registered. */
    private volatile boolean online = true;
    /** Broadcasting its own Wi-Fi for direct setup: a phone that joined it reaches the camera. */
    private volatile boolean accessPoint;
    /** Its alarm sounds (an intruder set it off), until the app stops it. */
    private volatile boolean alarming;

    private HttpServer http;
    private HttpsServer https;
    private Relay lan;
    final Media media = new Media(this);
    private DatagramSocket udp;
    private StandIn standIn;

    Camera(String address, String amid, String model, String mac, String uuid, String version, String password) {
        this.address = address;
        config.addProperty("skypeId", amid);
        config.addProperty("model", model);
        config.addProperty("id", mac);
        config.addProperty("uuid", uuid);
        config.addProperty("version", version);
        config.addProperty("skypePwd", password);
        config.addProperty("serialNo", "");
        config.addProperty("hwver", 0);
        config.addProperty("setup", 1);
        config.addProperty("https", 0);
        // the settings a new camera holds: its snapshot-event section, its privacy-mode schedules (none yet), ...
        for (Map.Entry<String, JsonElement> setting : JsonParser.parseString(DEFAULTS).getAsJsonObject().entrySet()) {
            config.add(setting.getKey(), setting.getValue());
        }
    }

    public synchronized String amid() {
        return config.get("skypeId").getAsString();
    }

    /** A copy of everything the camera holds. */
    public synchronized JsonObject config() {
        return config.deepCopy();
    }

    /** The path of the last command that changed the camera, or null. */
    public synchronized String lastCommand() {
        return config.has("lastCommand") ? config.get("lastCommand").getAsString() : null;
    }

    /** The camera holds this value, as if set on the camera itself (a schedule, a firmware in its storage). */
    public synchronized void set(String key, JsonElement value) {
        config.add(key, value.deepCopy());
    }

    public boolean isOnline() {
        return online;
    }

    /** An intruder sets its alarm off: the relay reports it alarming until the app's stopAlarm. */
    public void alarm() {
        alarming = true;
    }

    public boolean isAlarming() {
        return alarming;
    }

    /** In privacy mode ("privacyMode" mode 1): the relay reports it so. */
    public synchronized boolean isPrivate() {
        return config.has("privacyMode") && config.getAsJsonObject("privacyMode").has("mode")
                && config.getAsJsonObject("privacyMode").get("mode").getAsInt() == 1;
    }

    /** A phone on the LAN, or on the camera's own Wi-Fi, reaches it. */
    boolean isReachable() {
        return online || accessPoint;
    }

    /** Back to setup mode: not installed, off the relay, its network forgotten. */
    public synchronized void factoryReset() {
        config.addProperty("setup", 0);
        config.remove("token");
        config.remove("ssid");
        config.remove("ap");
        online = false;
    }

    /** Its Wi-Fi is gone (another router, another password): off the LAN and the relay, still installed. */
    public synchronized void leaveNetwork() {
        config.remove("ssid");
        online = false;
    }

    /**
     * The camera reads a QR code the app shows ("{01}ssid{02}password...{07}token...": the install one, or the
     * Wi-Fi change one without a token): it joins that Wi-Fi and registers with the relay (still in setup mode when
     * it was).
     */
    public synchronized void scanQr(String text) {
        Matcher field = Pattern.compile("\\{(\\d\\d)\\}([^{]*)").matcher(text);
        while (field.find()) {
            if (field.group(1).equals("01")) {
                config.addProperty("ssid", field.group(2));
            } else if (field.group(1).equals("02")) {
                config.addProperty("wifiPassword", field.group(2));
            } else if (field.group(1).equals("07")) {
                config.addProperty("token", field.group(2));
            }
        }
        online = true;
    }

    /** Starts its own Wi-Fi for direct setup (AP mode), until it joins a network; returns that Wi-Fi's name. */
    public synchronized String startAccessPoint() {
        accessPoint = true;
        return "evrolor-" + amid();
    }

    /** Its ethernet cable is plugged into the router: it is on the LAN, still in setup mode until installed. */
    public synchronized void plugEthernet() {
        online = true;
    }

    synchronized boolean matches(String mac, String uuid) {
        return config.get("id").getAsString().equalsIgnoreCase(mac)
                && config.get("uuid").getAsString().replace("-", "").equalsIgnoreCase(uuid);
    }

    /** Whether the relay's setup request with this token (or Wi-Fi name) is about this camera. */
    synchronized boolean isSetupFor(String token, String ssid) {
        if (config.has("token") && config.get("token").getAsString().equals(token)) {
            return true;
        }
        return online && !ssid.isEmpty() && config.get("setup").getAsInt() == 0
                && config.has("ssid") && config.get("ssid").getAsString().equals(ssid);
    }

    /** Installs the camera for the relay's setup request: [device info, install info (status 401 if it was)]. */
    synchronized JsonArray install(int zone, String zoneStr) {
        JsonObject device = new JsonObject();
        for (String key : new String[] {"skypeId", "id", "model", "version"}) {
            device.add(key, config.get(key).deepCopy());
        }
        JsonObject result = new JsonObject();
        if (config.get("setup").getAsInt() == 1) {
            result.addProperty("status", 401);
        } else {
            result.addProperty("status", 200);
            config.addProperty("setup", 1);
            config.addProperty("zone", zone);
            config.addProperty("zoneStr", zoneStr);
            online = true;
        }
        for (String key : new String[] {"uuid", "skypePwd", "serialNo", "hwver"}) {
            result.add(key, config.get(key).deepCopy());
        }
        JsonArray reply = new JsonArray();
        reply.add(device);
        reply.add(result);
        return reply;
    }

    /** Runs one CGI command and returns the camera's answer. */
    synchronized JsonObject cgi(String path, JsonObject request) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "getAllCfg":
                for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                    reply.add(entry.getKey(), entry.getValue().deepCopy());
                }
                break;
            case "getAp":
                reply.add("list", config.has("ap") ? config.get("ap").deepCopy() : new JsonArray());
                break;
            case "getFileList":
                reply.add("files", files(request.has("dir") ? request.get("dir").getAsString() : "/"));
                break;
            case "setCfg":
                store(request);
                for (String key : new String[] {"skypeId", "skypePwd", "uuid", "serialNo", "hwver"}) {
                    reply.add(key, config.get(key).deepCopy());
                }
                break;
            case "setAp":
                config.add("ap", request.get("list").deepCopy());
                joinNetwork();
                break;
            case "createViewerCred":
                reply.addProperty("index", addViewer(request.get("name").getAsString(), request.get("type").getAsInt()));
                reply.add("viewerList", config.get("viewerList").deepCopy());
                break;
            case "removeViewerCred":
                removeViewers(request.getAsJsonArray("credentials"));
                reply.add("viewerList", config.get("viewerList").deepCopy());
                break;
            case "stopAlarm":
                alarming = false;
                break;
            case "upgradeFw":
                if (config.has("upgrade")) {
                    install(config.getAsJsonObject("upgrade").get("latest_fw_version").getAsString());
                }
                break;
            default:
                store(request);
                break;
        }
        if (!path.startsWith("get")) {
            config.addProperty("lastCommand", path);
        }
        reply.addProperty("status", 0);
        return reply;
    }

    /** The files of its SD card ("files": [{"type": 1, "name": path}]) in this folder. */
    private JsonArray files(String dir) {
        JsonArray files = new JsonArray();
        if (config.has("files")) {
            for (JsonElement file : config.getAsJsonArray("files")) {
                if (file.getAsJsonObject().get("name").getAsString().startsWith(dir)) {
                    files.add(file.deepCopy());
                }
            }
        }
        return files;
    }

    /** A new viewer of the camera, with the credentials and passcode the camera makes for it; its index. */
    private int addViewer(String name, int type) {
        JsonObject viewers = viewers();
        JsonObject viewer = new JsonObject();
        viewer.addProperty("name", name);
        viewer.addProperty("type", type);
        viewer.addProperty("cred", UUID.randomUUID().toString());
        viewer.addProperty("passcode", String.format("%06d", new Random().nextInt(1000000)));
        viewers.getAsJsonArray("list").add(viewer);
        return viewers.getAsJsonArray("list").size() - 1;
    }

    /** Drops the viewers of these credentials ([{"credential": ...}]). */
    private void removeViewers(JsonArray credentials) {
        JsonArray list = viewers().getAsJsonArray("list");
        for (JsonElement credential : credentials) {
            String cred = credential.getAsJsonObject().get("credential").getAsString();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("cred").getAsString().equals(cred)) {
                    list.remove(i);
                }
            }
        }
    }

    private JsonObject viewers() {
        if (!config.has("viewerList")) {
            JsonObject viewers = new JsonObject();
            viewers.add("uuid", config.get("uuid").deepCopy());
            viewers.add("list", new JsonArray());
            config.add("viewerList", viewers);
        }
        return config.getAsJsonObject("viewerList");
    }

    /** A face recognition command (setAllCfg face_recognition {"cmd": start|stop, "recognize_type"}). */
    private void faceRecognition(JsonObject command) {
        JsonObject face = config.has("face_recognition") ? config.getAsJsonObject("face_recognition") : new JsonObject();
        String cmd = command.get("cmd").getAsString();
        if (cmd.equals("start") || cmd.equals("stop")) {
            face.addProperty("enabled", cmd.equals("start") ? 1 : 0);
            face.add("recognize_type", command.get("recognize_type").deepCopy());
        }
        face.addProperty("cmd", cmd);
        config.add("face_recognition", face);
    }

    private void store(JsonObject request) {
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            String key = entry.getKey();
            if (key.equals("face_recognition") && entry.getValue().getAsJsonObject().has("cmd")) {
                faceRecognition(entry.getValue().getAsJsonObject());
                continue;
            }
            if (key.equals("cgiPath") || key.equals("save") || key.equals("authCode") || key.equals("status")) {
                continue;
            }
            if (isMasked(entry.getValue())) {
                config.add(key, setBits(key, entry.getValue().getAsJsonObject()));
            } else if (entry.getValue().isJsonObject() && config.has(key) && config.get(key).isJsonObject()) {
                // the fields sent change, the others of that setting stay
                for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                    config.getAsJsonObject(key).add(field.getKey(), field.getValue().deepCopy());
                }
            } else {
                config.add(key, entry.getValue().deepCopy());
            }
        }
    }

    /** A change of some bits of a bitmask setting ("io", "alert"): {"mask": "0x...", "value": "0x..."}. */
    private static boolean isMasked(JsonElement value) {
        return value.isJsonObject() && value.getAsJsonObject().has("mask") && value.getAsJsonObject().has("value");
    }

    /** The setting with the bits the mask has taken from the change, the others as it held them. */
    private JsonObject setBits(String key, JsonObject change) {
        JsonObject held = config.has(key) && config.get(key).isJsonObject() ? config.getAsJsonObject(key).deepCopy()
                : new JsonObject();
        int mask = hexValue(change.get("mask").getAsString());
        int bits = held.has("value") ? hexValue(held.get("value").getAsString()) : 0;
        bits = (bits & ~mask) | (hexValue(change.get("value").getAsString()) & mask);
        held.addProperty("value", "0x" + Integer.toHexString(bits));
        return held;
    }

    private static int hexValue(String hex) {
        return Integer.parseInt(hex.startsWith("0x") ? hex.substring(2) : hex, 16);
    }

    /** After setAp the camera joins the first Wi-Fi of its list and registers with the relay. */
    private void joinNetwork() {
        for (JsonElement ap : config.getAsJsonArray("ap")) {
            String ssid = ap.getAsJsonObject().get("ssid").getAsString();
            if (!ssid.isEmpty()) {
                config.addProperty("ssid", ssid);
                online = true;
                accessPoint = false;
                return;
            }
        }
    }

    /** Firmware upload (multipart: authCode + file): keeps the file's size and MD5. */
    private synchronized JsonObject upgrade(String contentType, byte[] body) throws NoSuchAlgorithmException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", -1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0 && part.substring(0, split).contains("name=\"file\"")) {
                byte[] file = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                config.addProperty("upgradeSize", file.length);
                config.addProperty("upgradeMd5", hex(MessageDigest.getInstance("MD5").digest(file)));
                config.addProperty("lastCommand", "upgrade");
                String version = standIn.firmwareVersion(config.get("upgradeMd5").getAsString());
                if (version != null) {
                    install(version);
                }
                reply.addProperty("status", 0);
            }
        }
        return reply;
    }

    /** Runs this firmware version from now on. */
    private void install(String version) {
        JsonObject upgrade = config.has("upgrade") ? config.getAsJsonObject("upgrade") : new JsonObject();
        upgrade.addProperty("fw_version", version);
        config.add("upgrade", upgrade);
        config.addProperty("version", version);
    }

    synchronized JsonObject discoveryReply() {
        JsonObject reply = new JsonObject();
        for (String key : new String[] {"model", "setup", "skypeId", "id", "version", "https", "token"}) {
            if (config.has(key)) {
                reply.add(key, config.get(key).deepCopy());
            }
        }
        return reply;
    }

    void answerPing(SocketAddress sender) throws IOException {
        byte[] data = discoveryReply().toString().getBytes(StandardCharsets.UTF_8);
        udp.send(new DatagramPacket(data, data.length, sender));
    }

    void start(StandIn standIn, SSLContext ssl) throws IOException {
        this.standIn = standIn;
        udp = StandIn.bind(() -> new DatagramSocket(new InetSocketAddress(address, 0)));
        http = StandIn.bind(() -> HttpServer.create(new InetSocketAddress(address, HTTP_PORT), 0));
        https = StandIn.bind(() -> HttpsServer.create(new InetSocketAddress(address, HTTPS_PORT), 0));
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
        lan = new Relay(standIn, this, address, LAN_PORT, ssl);
        lan.start();
        media.start();
    }

    void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            lan.stop();
            media.stop();
            udp.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject reply;
        int code = 200;
        try {
            if (path.equals("upgrade")) {
                reply = upgrade(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                JsonObject request = body.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                reply = cgi(request.has("cgiPath") ? request.get("cgiPath").getAsString() : path, request);
            }
        } catch (RuntimeException | NoSuchAlgorithmException e) {
            reply = new JsonObject();
            reply.addProperty("status", -1);
            code = 400;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
