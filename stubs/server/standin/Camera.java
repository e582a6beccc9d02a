/*
 * Stand-in for an Evrolor camera on the LAN: not the real camera. It has its own loopback address and keeps
 * its config in memory; it answers discovery pings, the CGI JSON posted to HTTP 1366 / HTTPS 1367 (and sent
 * through the relay), firmware uploads, and the relay packets on its LAN TLS port 1371, all from what it holds
 * and what it is sent. It installs a firmware it is told to (upgradeFw: the one in its storage, "upgrade"
 * latest_fw_version) or is sent (an upload of a firmware the stand-in's download servers publish). A change of a
 * bitmask setting ("io", "alert", "event": {"mask", "value"}) sets the bits the mask has and keeps the others. A
 * setting a test has it refuse (refuse(key)) is answered status -1 and stays as it was.
 * startPairing has it look for an alert controller for its pairing time (10 s, the countdown the app shows): it
 * answers once it paired one whose pairing button was pressed (pressControllerButton), or, none found, with a
 * failure when that time is up.
 * Its music player plays what its music folder holds (addMusic): getFileList {dir} lists a folder, playFile {file}
 * and stopPlaying change the file it plays ("music_playing_file"). Asked to learn a face (face_recognition cmd
 * "learn") it answers a learning code and files its photos in S3 under that code (see learnFace).
 * bindDevice (another app's binding: vendor, device, friendly_name, mac_addr) is kept, and answered with an API key
 * the camera makes ("api_key").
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class Camera {

    public static final int HTTP_PORT = 1366;
    public static final int HTTPS_PORT = 1367;
    public static final int LAN_PORT = 1371;
    /** The camera's music folder (on its SD card). */
    public static final String MUSIC = "/music/";
    /** A file or folder the camera doesn't have. */
    static final int NO_SUCH_FILE = 532;
    /** Where the camera files the photos it takes while learning a face (folder sha256(uuid)-amid/learning code). */
    public static final String FACE_BUCKET = "evrolor-face-recognition";

    /** What a new camera holds of the settings the app reads (config key: value). */
    static final String DEFAULTS = "{'snapshotEvt': {}, 'sched': [],"
            + " 'osd': {'flip': 0, 'night_vision': 16, 'backlight': 0, 'light_mode': 0, 'light_strength': 0, 'timestamp': 1},"
            + " 'light_sensor': {'sensitivity': 2}, 'power_frequency': {'frequency': 50},"
            + " 'rlamp_setting': {'rlamp_mode': 1}, 'led_disable': {'disable': 0}, 'wled_setting': {'wled_mode': 1},"
            + " 'time': {'zone': 0, 'city': 'UTC'}, 'privacyMode': {'mode': 0, 'groups': []},"
            + " 'music_play_all': 0, 'music_volume': 2, 'music_repeat': 0, 'music_playing_file': '',"
            + " 'motor_activity_zones': {'motor_zones': '{32,32}{0,0,0,0}', 'motor_zones_osd': 0, 'motor_zones_blockout': 0},"
            + " 'io': {'value': '0x49'}, 'alert': {'value': '0x1'}, 'tracking_speed': {'tracking_speed_level': 0},"
            + " 'gdu': {'mode': 0, 'clientId': '" + Drive.CLIENT_ID + "', 'clientSecret': '" + Drive.CLIENT_SECRET + "',"
            + " 'account': '', 'token': ''}, 'acloud': {'enable': 0, 'tag': '', 'type': 0},"
            + " 'azba_enhanced': {'enable': 0}, 'alert_notify': {'policy': 0, 'interval': 5}, 'event': {'value': '0xe'},"
            + " 'alert_vclip': {'enable': 0}, 'rec': {'enable': 1, 'resolution': 3},"
            + " 'continus_take_pictures': {'enable': 0, 'interval': 5},"
            + " 'rtsp': {'enable': 0, 'user': 'admin', 'password': 'Rtsp2345', 'resolution': 3},"
            + " 'media_server': {'enable': 0, 'resolution': 2}, 'motor_rotation_lock': {'lock': 0},"
            + " 'sd': {'status': 1, 'total': 32000000000, 'free': 20000000000}, 'formatdisk': {'enable': 1},"
            + " 'smbu': {'mounted': 0, 'trigger': 0, 'folder': '', 'user': '', 'password': '', 'cloudlock': 0},"
            + " 'gService': {'mode': 0, 'account': ''}, 'clock': {'mode': 0, 'start': 8, 'end': 20},"
            + " 'alert_file': {'file': '/audio/alarm.mp3', 'volume': 1},"
            + " 'alarm_clock': {'list': []}, 'lang': {'language': 'en_US', 'status': 1, 'sd': 1}}";

    /** How long startPairing looks for a controller. */
    static final long PAIRING_MILLIS = 10000;
    /** The status startPairing answers when no controller was paired. */
    static final int PAIRING_NONE = 1;

    /** The camera's own address: the app reaches it there after discovery. */
    public final String address;
    private final JsonObject config = new JsonObject();
    /** The settings it refuses to change: a set command with one of them answers status -1 and changes nothing. */
    private final Set<String> refused = new HashSet<>();
    /** Connected to the relay: it joined a network and registered. */
    private volatile boolean online = true;
    /** Broadcasting its own Wi-Fi for direct setup: a phone that joined it reaches the camera. */
    private volatile boolean accessPoint;
    /** Its alarm sounds (an intruder set it off), until the app stops it. */
    private volatile boolean alarming;
    /** A controller's pairing button was pressed: the camera pairs it when it looks for one. */
    private boolean controllerWaiting;
    private final Object pairing = new Object();

    /** The files of its music folder, by path (/music/song.mp3, /music/folder/song.mp3). */
    private final TreeSet<String> music = new TreeSet<>();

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
        // its RTSP stream, at its own address
        config.getAsJsonObject("rtsp").addProperty("url", "rtsp://" + address + ":554/live");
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

    /** A file in the camera's music folder, by its path on the camera (/music/song.mp3, /music/folder/song.mp3). */
    public synchronized void addMusic(String path) {
        music.add(path);
    }

    public boolean isOnline() {
        return online;
    }

    /** From now on the camera refuses to change this setting (as a camera whose firmware does not take it). */
    public synchronized void refuse(String key) {
        refused.add(key);
    }

    /** An intruder sets its alarm off: the relay reports it alarming until the app's stopAlarm. */
    public void alarm() {
        alarming = true;
    }

    public boolean isAlarming() {
        return alarming;
    }

    /**
     * Someone presses the pairing button of an alert controller near the camera: the camera pairs it when it looks
     * for a controller (startPairing), now or the next time.
     */
    public void pressControllerButton() {
        synchronized (pairing) {
            controllerWaiting = true;
            pairing.notifyAll();
        }
    }

    /** How many alert controllers the camera paired. */
    public synchronized int pairedControllers() {
        return config.has("controllers") ? config.get("controllers").getAsInt() : 0;
    }

    /** startPairing: looks for a controller for its pairing time; status 0 when it paired one. */
    JsonObject startPairing() {
        boolean paired;
        long end = System.currentTimeMillis() + PAIRING_MILLIS;
        synchronized (pairing) {
            while (!controllerWaiting && System.currentTimeMillis() < end) {
                try {
                    pairing.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            paired = controllerWaiting;
            controllerWaiting = false;
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            if (paired) {
                config.addProperty("controllers", pairedControllers() + 1);
            }
            config.addProperty("lastCommand", "startPairing");
        }
        reply.addProperty("status", paired ? 0 : PAIRING_NONE);
        return reply;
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

    /** Runs one CGI command and returns the camera's answer (startPairing's when its pairing time is over). */
    JsonObject cgi(String path, JsonObject request) {
        if (path.equals("startPairing")) {
            return startPairing();
        }
        return command(path, request);
    }

    private synchronized JsonObject command(String path, JsonObject request) {
        JsonObject reply = new JsonObject();
        if (path.startsWith("set") && !Collections.disjoint(refused, request.keySet())) {
            reply.addProperty("status", -1);
            return reply;
        }
        switch (path) {
            case "getAllCfg":
                for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                    reply.add(entry.getKey(), entry.getValue().deepCopy());
                }
                break;
            case "getAp":
                reply.add("list", config.has("ap") ? config.get("ap").deepCopy() : new JsonArray());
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
            case "bindDevice":
                // it takes the third party's binding and answers the API key it made for it
                store(request);
                config.addProperty("api_key", UUID.randomUUID().toString());
                reply.add("api_key", config.get("api_key").deepCopy());
                break;
            case "stopAlarm":
                alarming = false;
                break;
            case "upgradeFw":
                if (config.has("upgrade")) {
                    install(config.getAsJsonObject("upgrade").get("latest_fw_version").getAsString());
                }
                break;
            case "getFileList":
                JsonArray files = fileList(request.get("dir").getAsString());
                if (files == null) {
                    reply.addProperty("status", NO_SUCH_FILE);
                    return reply;
                }
                reply.add("files", files);
                break;
            case "playFile":
                if (!music.contains(request.get("file").getAsString())) {
                    reply.addProperty("status", NO_SUCH_FILE);
                    return reply;
                }
                config.add("music_playing_file", request.get("file").deepCopy());
                break;
            case "stopPlaying":
                config.addProperty("music_playing_file", "");
                break;
            default:
                store(request);
                if (request.has("face_recognition") && request.get("face_recognition").isJsonObject()
                        && "learn".equals(request.getAsJsonObject("face_recognition").get("cmd").getAsString())) {
                    reply.add("face_recognition", learnFace());
                }
                break;
        }
        if (!path.startsWith("get")) {
            config.addProperty("lastCommand", path);
        }
        reply.addProperty("status", 0);
        return reply;
    }

    /**
     * What a folder of its music holds ([{name: path, type: 0 folder (path ending in /), 1 file}]); null when there is
     * no such folder (the music folder itself is there, empty when no music was added).
     */
    private JsonArray fileList(String dir) {
        String folder = dir.endsWith("/") ? dir : dir + "/";
        JsonArray files = new JsonArray();
        TreeSet<String> folders = new TreeSet<>();
        for (String path : music.tailSet(folder)) {
            if (!path.startsWith(folder)) {
                break;
            }
            String rest = path.substring(folder.length());
            if (rest.contains("/")) {
                folders.add(folder + rest.substring(0, rest.indexOf('/') + 1));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("name", path);
                file.addProperty("type", 1);
                files.add(file);
            }
        }
        if (files.size() == 0 && folders.isEmpty() && !folder.equals(MUSIC)) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (String path : folders) {
            JsonObject item = new JsonObject();
            item.addProperty("name", path);
            item.addProperty("type", 0);
            list.add(item);
        }
        list.addAll(files);
        return list;
    }

    /**
     * Learns a face: takes 9 photos and files them in S3 (FACE_BUCKET, folder sha256(uuid)-amid/learning code/: 0001.jpg
     * to 0009.jpg); the face service's part, which is not stood in apart, is filed beside them: the faces it found
     * (fdetect-0001.jpg to fdetect-0009.jpg), their list (detected-list.txt, a JSON array of their names) and DONE.
     * Returns what the camera answers: {learning_code, special_mode}.
     */
    private JsonObject learnFace() {
        String code = String.format("%08x", new Random().nextInt());
        JsonObject face = config.getAsJsonObject("face_recognition");
        face.addProperty("learning_code", code);
        String folder;
        try {
            folder = hex(MessageDigest.getInstance("SHA-256").digest(
                    config.get("uuid").getAsString().getBytes(StandardCharsets.UTF_8))) + "-" + amid() + "/" + code + "/";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonArray detected = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            standIn.s3().put(FACE_BUCKET, folder + String.format("%04d.jpg", i), photo(i));
            standIn.s3().put(FACE_BUCKET, folder + String.format("fdetect-%04d.jpg", i), photo(i));
            detected.add(String.format("fdetect-%04d.jpg", i));
        }
        standIn.s3().put(FACE_BUCKET, folder + "detected-list.txt", detected.toString().getBytes(StandardCharsets.UTF_8));
        standIn.s3().put(FACE_BUCKET, folder + "DONE", new byte[0]);
        JsonObject reply = new JsonObject();
        reply.addProperty("learning_code", code);
        reply.addProperty("special_mode", "");
        return reply;
    }

    /** A small JPEG photo, its shade by number. */
    private static byte[] photo(int number) {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(20 * number, 120, 200));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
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
                String cgiPath = request.has("cgiPath") ? request.get("cgiPath").getAsString() : path;
                if (cgiPath.equals("startPairing")) {
                    // answered when the pairing time is over; the camera goes on answering meanwhile
                    Thread pairing = new Thread(() -> {
                        try {
                            answer(exchange, 200, startPairing());
                        } catch (IOException e) {
                            // the app went away
                        }
                    });
                    pairing.setDaemon(true);
                    pairing.start();
                    return;
                }
                reply = cgi(cgiPath, request);
            }
        } catch (RuntimeException | NoSuchAlgorithmException e) {
            reply = new JsonObject();
            reply.addProperty("status", -1);
            code = 400;
        }
        answer(exchange, code, reply);
    }

    private static void answer(HttpExchange exchange, int code, JsonObject reply) throws IOException {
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
