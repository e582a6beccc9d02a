/*
 * Stand-in for the Evrolor relay server (TLS, port 8181) and for a camera's own LAN relay port (1371):
 * not the real server. It speaks the app's packets (16-byte header: flags, 8 + length, command, length; then
 * the payload) and answers from the cameras the stand-in holds; replies carry the same command and start with
 * the int return code.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

class Relay {

    static final int RET_OK = 0, RET_NOT_IN_DB = 1, RET_NOT_ONLINE = 2, RET_NOT_REG = 4, RET_INVALID_MSG = 5,
            RET_NOT_OWNER = 8, RET_NOT_SUPPORT = 14;
    static final int PRIVACY = 2, ONLINE = 3, OFFLINE = 4, ALARMING = 5;

    private static final SecureRandom random = new SecureRandom();
    private static final AtomicInteger connectionIds = new AtomicInteger();

    private final StandIn standIn;
    /** The camera whose LAN port this is, or null for the relay server. */
    private final Camera only;
    private final String address;
    private final int port;
    private final SSLContext ssl;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    Relay(StandIn standIn, Camera only, String address, int port, SSLContext ssl) {
        this.standIn = standIn;
        this.only = only;
        this.address = address;
        this.port = port;
        this.ssl = ssl;
    }

    void start() throws IOException {
        server = StandIn.bind(() -> ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName(address)));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    Thread connection = new Thread(() -> serve(socket), "standin-relay-" + port);
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-relay-accept-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            server.close();
            for (Socket socket : sockets) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Camera find(String amid) {
        Camera camera = standIn.camera(amid);
        return only == null || only == camera ? camera : null;
    }

    /** One app connection: the camera it registered for (APP_REG) stays with it. */
    private void serve(Socket socket) {
        Camera session = null;
        String me = String.valueOf(connectionIds.incrementAndGet());
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                in.readInt();
                in.readInt();
                int cmd = in.readInt();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                ByteBuffer buf = ByteBuffer.wrap(payload);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(reply);
                JsonObject answer = null;
                try {
                    switch (cmd) {
                        case 1: {
                            Camera camera = find(string(buf, buf.get() & 0xff));
                            int ret = camera == null ? RET_NOT_IN_DB : only == null && !camera.isOnline() ? RET_NOT_ONLINE : RET_OK;
                            session = ret == RET_OK ? camera : null;
                            data.writeInt(ret);
                            break;
                        }
                        case 2:
                            data.writeInt(session == null ? RET_NOT_REG : motion(session, buf));
                            break;
                        case 4:
                            data.writeInt(RET_OK);
                            break;
                        case 5: {
                            if (session == null) {
                                data.writeInt(RET_NOT_REG);
                                break;
                            }
                            buf.get();
                            String name = string(buf, buf.getShort());
                            buf.get();
                            JsonObject request = JsonParser.parseString(string(buf, buf.getInt())).getAsJsonObject();
                            JsonObject result = session.cgi(request.has("cgiPath") ? request.get("cgiPath").getAsString() : name, request);
                            data.writeInt(RET_OK);
                            data.write(result.toString().getBytes(StandardCharsets.UTF_8));
                            break;
                        }
                        case 8:
                            if (session == null) {
                                data.writeInt(RET_NOT_REG);
                                break;
                            }
                            data.writeInt(RET_OK);
                            data.write(webRtcInfo(session, me).toString().getBytes(StandardCharsets.UTF_8));
                            break;
                        case 9: {
                            JsonObject signal = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                            data.writeInt(session == null ? RET_NOT_REG : RET_OK);
                            if (session != null && "offer".equals(signal.get("type").getAsString())) {
                                answer = answer(session, signal);
                            }
                            break;
                        }
                        case 11:
                            credentials(buf, data);
                            break;
                        case 15:
                            setup(buf, data);
                            break;
                        case 16: {
                            int count = buf.get() & 0xff;
                            data.writeInt(RET_OK);
                            data.writeByte(count);
                            for (int i = 0; i < count; i++) {
                                state(data, string(buf, buf.get() & 0xff));
                                buf.position(buf.position() + 6 + 32);
                            }
                            break;
                        }
                        case 22: {
                            buf.get();
                            int count = buf.getInt();
                            data.writeInt(RET_OK);
                            data.writeByte(count);
                            for (int i = 0; i < count; i++) {
                                state(data, string(buf, 9));
                                buf.position(buf.position() + 8);
                            }
                            break;
                        }
                        case 23:
                            data.writeInt(amidMessage(buf));
                            break;
                        default:
                            data.writeInt(RET_NOT_SUPPORT);
                            break;
                    }
                } catch (RuntimeException e) {
                    reply.reset();
                    data.writeInt(RET_INVALID_MSG);
                }
                send(out, 1, cmd, reply.toByteArray());
                if (answer != null) {
                    send(out, 0, 9, answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            sockets.remove(socket);
        }
    }

    private static void send(OutputStream out, int flags, int cmd, byte[] payload) throws IOException {
        ByteBuffer packet = ByteBuffer.allocate(16 + payload.length);
        packet.putInt(flags).putInt(8 + payload.length).putInt(cmd).putInt(payload.length).put(payload);
        out.write(packet.array());
        out.flush();
    }

    private static String string(ByteBuffer buf, int length) {
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String hex(ByteBuffer buf, int length) {
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return Camera.hex(bytes);
    }

    private void state(DataOutputStream data, String amid) throws IOException {
        Camera camera = find(amid);
        byte[] id = amid.getBytes(StandardCharsets.UTF_8);
        data.writeByte(id.length);
        data.write(id);
        data.writeByte(camera == null || !camera.isOnline() ? OFFLINE : camera.isAlarming() ? ALARMING
                : camera.isPrivate() ? PRIVACY : ONLINE);
    }

    /** MOTION_CTRL: a status packet (code, flag) or the four zone regions; the camera keeps them. */
    private static int motion(Camera camera, ByteBuffer buf) {
        JsonObject request = new JsonObject();
        if (buf.remaining() == 5) {
            request.addProperty("motionCtrl", buf.getInt());
            request.addProperty("motionFlag", buf.get() & 0xff);
        } else {
            buf.position(5);
            StringBuilder regions = new StringBuilder();
            while (buf.remaining() >= 16) {
                regions.append(regions.length() == 0 ? "" : ";")
                        .append(buf.getInt()).append(',').append(buf.getInt()).append(',')
                        .append(buf.getInt()).append(',').append(buf.getInt());
            }
            request.addProperty("regions", regions.toString());
        }
        camera.cgi("motionCtrl", request);
        return RET_OK;
    }

    /** APP_AMZ_CRED: temporary AWS credentials for a camera whose MAC and UUID match. */
    private void credentials(ByteBuffer buf, DataOutputStream data) throws IOException {
        Camera camera = find(string(buf, buf.get() & 0xff));
        if (camera == null) {
            data.writeInt(RET_NOT_IN_DB);
            return;
        }
        if (!camera.matches(hex(buf, 6), hex(buf, 16))) {
            data.writeInt(RET_NOT_OWNER);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject json = new JsonObject();
        json.addProperty("AccessKeyId", "ASIA" + randomText(16).toUpperCase(Locale.US));
        json.addProperty("SecretAccessKey", randomText(40));
        json.addProperty("SessionToken", randomText(120));
        json.addProperty("Expiration", format.format(new Date(System.currentTimeMillis() + 3600000)));
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        data.writeInt(RET_OK);
        data.writeInt(bytes.length);
        data.write(bytes);
    }

    private static String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** DEV_SETUP (token, Wi-Fi name, zone offset, zone id): installs the camera that scanned that token. */
    private void setup(ByteBuffer buf, DataOutputStream data) throws IOException {
        String token = string(buf, buf.get() & 0xff);
        String ssid = string(buf, buf.get() & 0xff);
        int zone = buf.getInt();
        String zoneStr = string(buf, buf.get() & 0xff);
        for (Camera camera : standIn.cameras()) {
            if ((only == null || only == camera) && camera.isSetupFor(token, ssid)) {
                byte[] bytes = camera.install(zone, zoneStr).toString().getBytes(StandardCharsets.UTF_8);
                data.writeInt(RET_OK);
                data.writeInt(bytes.length);
                data.write(bytes);
                return;
            }
        }
        data.writeInt(RET_NOT_IN_DB);
    }

    /** Command 23: type 0 deactivates the camera (its registration is dropped), type 2 sets its protocol flag. */
    private int amidMessage(ByteBuffer buf) {
        int type = buf.get();
        Camera camera = find(string(buf, type == 2 ? buf.remaining() - 1 : buf.remaining()));
        if (camera == null) {
            return RET_NOT_IN_DB;
        }
        if (type == 0) {
            camera.factoryReset();
            return RET_OK;
        }
        if (type == 2) {
            JsonObject request = new JsonObject();
            request.addProperty("protocolFlag", buf.get());
            camera.cgi("setProtocolFlag", request);
            return RET_OK;
        }
        return RET_INVALID_MSG;
    }

    /**
     * WEBRTC_INFO: this connection's id and the peer connection settings (no TURN server here); the camera's features
     * (bit 0: data channel), 1 unless it is given others.
     */
    private static JsonObject webRtcInfo(Camera camera, String me) {
        JsonObject config = camera.config();
        JsonObject info = new JsonObject();
        info.addProperty("me", me);
        info.addProperty("features", config.has("features") ? config.get("features").getAsLong() : 1);
        info.addProperty("pc_config", "{\"iceServers\":[],\"username\":\"\"}");
        info.addProperty("pc_constraints", "{\"optional\":[{\"DtlsSrtpKeyAgreement\":\"true\"}]}");
        info.addProperty("media_constraints", "{\"audio\":true,\"video\":true}");
        return info;
    }

    /**
     * The camera's answer to an offer: the offer's media, sent from the camera's side, with the camera's host
     * candidate (its WebRTC port, Media) in place of the app's, and what the camera can do: the answer's fields it is
     * given (set(...)) or, by default, those of a pan/tilt camera with data channel commands (feature level 1, echo
     * level 2, home action and zones in the setting bits, 2-way audio, auto tracking).
     */
    private static JsonObject answer(Camera camera, JsonObject offer) {
        JsonObject config = camera.config();
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "answer");
        String sdp = offer.get("sdp").getAsString().replace("a=recvonly", "a=sendonly")
                .replaceAll("a=candidate:[^\\r\\n]*\\r?\\n", "");
        int mid = sdp.indexOf("a=mid:");
        int end = mid < 0 ? sdp.length() : sdp.indexOf("\n", mid) + 1;
        answer.addProperty("sdp", sdp.substring(0, end) + "a=" + camera.media.candidate() + "\r\n" + sdp.substring(end));
        answer.add("app_conn_id", offer.get("app_conn_id"));
        answer.addProperty("time_zone_str", config.has("zoneStr") ? config.get("zoneStr").getAsString() : "");
        Object[][] defaults = {{"feature_level", 1}, {"fwd_compat_level", 2}, {"setting", 0b10100}, {"2way_audio", true},
                {"auto_track", true}};
        for (Object[] field : defaults) {
            String key = (String) field[0];
            if (config.has(key)) {
                answer.add(key, config.get(key));
            } else if (field[1] instanceof Boolean) {
                answer.addProperty(key, (Boolean) field[1]);
            } else {
                answer.addProperty(key, (Integer) field[1]);
            }
        }
        return answer;
    }
}
