/*
 * Stand-in for the camera(s) and the relay server the app talks to: not the real ones. One program plays
 * both on this machine: the relay (TLS 8181, where relay.camhost.example / relay-server.example point through
 * stubs/hosts), LAN discovery (UDP 8888) and each camera on its own loopback address (HTTP 1366, HTTPS 1367,
 * TLS 1371), the push server (HTTPS 8443, push.service.example), S3 (HTTPS 443, <bucket>.s3.amazonaws.com), the
 * firmware download servers (HTTP 80 on 127.0.0.2), the cloud's camera groups, Drive share (aCloud) and face name
 * table (HTTPS 443 on 127.0.0.3), the audio server's index of speech languages (HTTPS 443 on 127.0.0.4,
 * audio.example), Google Drive with Google's sign-in (HTTPS 443 on 127.0.0.5) and SQS (HTTPS 443 on 127.0.0.6,
 * sqs.<region>.amazonaws.com). Everything it is told is kept in memory and its answers come from that. The vendor's
 * authorization server (HTTPS 8888 on 127.0.0.7, oauth.vendor.example) pushes through the push server.
 * Tests start it in-process; from the shell: mvn test-compile exec:java (README).
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {

    public static final int RELAY_PORT = 8181;

    private final List<Camera> cameras = new CopyOnWriteArrayList<>();
    private final SSLContext ssl;
    private Relay relay;
    private Discovery discovery;
    private final PushServer push = new PushServer();
    private final S3 s3 = new S3();
    private final FirmwareServer firmware = new FirmwareServer();
    private final Drive drive = new Drive();
    private final DriveShare driveShare = new DriveShare(drive);
    private final GroupServer group = new GroupServer(driveShare);
    private final OAuthServer oauth = new OAuthServer(push);
    private final Sqs sqs = new Sqs();
    private final AudioServer audio = new AudioServer();
    private boolean started;

    public StandIn() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandIn.class.getResourceAsStream("standin.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
    }

    public synchronized void start() throws IOException {
        relay = new Relay(this, null, "0.0.0.0", RELAY_PORT, ssl);
        relay.start();
        discovery = new Discovery(this);
        discovery.start();
        push.start(ssl);
        s3.start();
        firmware.start();
        group.start();
        drive.start();
        oauth.start();
        sqs.start();
        audio.start();
        for (Camera camera : cameras) {
            camera.start(this, ssl);
        }
        started = true;
    }

    public synchronized void stop() {
        if (started) {
            relay.stop();
            discovery.stop();
            push.stop();
            s3.stop();
            firmware.stop();
            group.stop();
            drive.stop();
            oauth.stop();
            sqs.stop();
            audio.stop();
            for (Camera camera : cameras) {
                camera.stop();
            }
            started = false;
        }
    }

    /** A camera, installed and online with the relay, at the next free loopback address (127.0.0.11, .12, ...). */
    public synchronized Camera addCamera(String amid, String model, String mac, String uuid, String version, String password)
            throws IOException {
        Camera camera = new Camera("127.0.0." + (11 + cameras.size()), amid, model, mac, uuid, version, password);
        cameras.add(camera);
        if (started) {
            camera.start(this, ssl);
        }
        return camera;
    }

    /** The push tokens the app subscribed to this camera's alerts. */
    public Set<String> pushSubscriptions(String amid) {
        return push.subscriptions.getOrDefault(amid, Set.of());
    }

    /** The data of the pushes sent to this push token, in order (Firebase would hand each to the app). */
    public List<Map<String, String>> pushesTo(String token) {
        return push.sent.getOrDefault(token, List.of());
    }

    /** A third party asks the authorization server for these permissions (scope bits, bit 0 first) on a camera. */
    public void authorizationAsks(int scope) {
        oauth.scope = scope;
    }

    /** The owners' authorization requests the app sent (amid, mac, uuid, pushId, pushType), in order. */
    public List<JsonObject> authorizationRequests() {
        return oauth.requests;
    }

    /** The owner's answers (accept, reject) to the authorization requests on this camera, in order. */
    public List<String> authorizationAnswers(String amid) {
        return oauth.answers.getOrDefault(amid, List.of());
    }

    /** The cloud's camera groups: each group's name and its cameras. */
    public Map<String, List<String>> groups() {
        return group.groups();
    }

    /** Google Drive (and Google's sign-in): the Google accounts' folders and files, the refresh tokens they gave. */
    public Drive drive() {
        return drive;
    }

    /** The cloud's Google account, whose Drive holds each camera's aCloud folder (shared through /gdrive/share). */
    public static final String ACLOUD_ACCOUNT = DriveShare.ACLOUD_ACCOUNT;
    /** The cloud's face name table: the names each camera's face recognition knows. */
    public FaceNames faceNames() {
        return group.faceNames;
    }

    /** AWS SQS: the messages the app sent to each queue (the face service's teach messages). */
    public Sqs sqs() {
        return sqs;
    }

    /** The Evrolor cloud's Drive share: each camera's cloud licence and plan, and whom its folder is shared with. */
    public DriveShare driveShare() {
        return driveShare;
    }

    /** The audio server (audio.example): the speech languages its index offers. */
    public AudioServer audio() {
        return audio;
    }

    /** AWS S3: the objects of its buckets (alert snapshots in evrolor-alertsnapshot). */
    public S3 s3() {
        return s3;
    }

    /**
     * Publishes a firmware on the download servers: the file at fileUrl, and at infoUrl the firmware info the app
     * reads (config.dat: {"path": fileUrl, "version", "md5"}).
     */
    public void publishFirmware(String infoUrl, String fileUrl, String version, byte[] file) throws Exception {
        String md5 = Camera.hex(MessageDigest.getInstance("MD5").digest(file));
        JsonObject info = new JsonObject();
        info.addProperty("path", fileUrl);
        info.addProperty("version", version);
        info.addProperty("md5", md5);
        firmware.put(fileUrl, file);
        firmware.put(infoUrl, info.toString().getBytes(StandardCharsets.UTF_8));
        firmware.versions.put(md5, version);
    }

    /** The version of the published firmware with this MD5, or null. */
    String firmwareVersion(String md5) {
        return firmware.versions.get(md5);
    }

    public Camera camera(String amid) {
        for (Camera camera : cameras) {
            if (camera.amid().equals(amid)) {
                return camera;
            }
        }
        return null;
    }

    List<Camera> cameras() {
        return cameras;
    }

    interface Opener<T> {
        T open() throws IOException;
    }

    /** Opens a listening socket, waiting up to 30 s while another stand-in still holds the port. */
    static <T> T bind(Opener<T> opener) throws IOException {
        for (int attempt = 1; ; attempt++) {
            try {
                return opener.open();
            } catch (BindException e) {
                if (attempt == 60) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    /** Starts the stand-in with one camera per id given (default EVR000001) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        StandIn standIn = new StandIn();
        List<String> amids = new ArrayList<>(List.of(args));
        if (amids.isEmpty()) {
            amids.add("EVR000001");
        }
        for (String amid : amids) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(amid.getBytes(StandardCharsets.UTF_8));
            String mac = "02" + Camera.hex(hash).substring(0, 10);
            String uuid = UUID.nameUUIDFromBytes(hash).toString();
            String password = Camera.hex(hash).substring(10, 26);
            Camera camera = standIn.addCamera(amid, "acr1501h01", mac, uuid, "1.0.0", password);
            System.out.println("camera " + amid + " at " + camera.address + "  mac " + mac + "  uuid " + uuid + "  password " + password);
        }
        standIn.start();
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("relay on port " + RELAY_PORT + ", discovery on UDP " + Discovery.PORT + "; Ctrl-C stops");
        new CountDownLatch(1).await();
    }
}
