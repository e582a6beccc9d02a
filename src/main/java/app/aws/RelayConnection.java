/*
 * Manages one TLS relay link built with Netty and the WebRTC settings the server supplies. connect
 * blocks while it tries each port of a host chosen by relayHost, and on success keeps the channel
 * for writeBytes. Public send, info and disconnect calls queue tasks on a single-thread executor,
 * so writes and shutdown run one at a time in call order, away from the caller. A ConfigFetchTask
 * parses the server's JSON into ICE servers and constraints, stores them with the id and feature
 * bits in this object, and hands the servers to the listener; send results return to the main
 * thread through notifyCallback.
 */
package app.aws;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.cgi.SslContextProvider;

import app.util.provider.LongProvider;

import com.evrolor.icam.util.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.Future;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

public class RelayConnection {
    static final String TAG = "E";
    private final Timer timer;
    private ChannelHandler handler;
    private SignalingListener listener;
    // Queued signaling messages.
    final ExecutorService executor;
    /**
     * Null until a ConfigFetchTask succeeds, so getMediaConstraints and getPcConstraints throw
     * NullPointerException if called earlier.
     */
    private ConfigHolder config;

    /**
     * Set from the config's optional "features" value; stays 0 until a config loads, and becomes 0
     * when the key is absent.
     */
    private long features;

    /**
     * Checked before every port attempt in connect; clearing it stops the port loop at its next
     * iteration and makes connect return false.
     */
    private boolean retryAllowed;

    final Context context;
    /**
     * Set by connect on success and cleared to null by ShutdownTask; writeBytes refuses to write
     * while it is null.
     */
    Channel channel;
    /**
     * Read by SendSignalTask before writing; set by connect and cleared by ShutdownTask.
     */
    boolean connected;

    final EventLoopGroup eventLoopGroup;
    private final Bootstrap bootstrap;
    /**
     * Empty selects the built-in relay server with RelayClient.relayPorts in connect; any other
     * value selects this host with RelayClient.localPorts.
     */
    private String relayHost="";

    private String myId = null;

    public RelayConnection(Context context, ChannelHandler handler, SignalingListener listener) {
        this.eventLoopGroup = new NioEventLoopGroup();
        this.bootstrap=new Bootstrap();
        // One worker thread, so queued sends, info writes and shutdown run in submission order and
        // never overlap.
        this.executor = Executors.newSingleThreadExecutor();
        this.timer = new Timer();
        this.features = 0;
        this.connected = false;
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.retryAllowed = true;
    }

    /**
     * Blocks the calling thread through each attempt, up to the 15-second connect timeout per
     * port.
     */
    final boolean connect() {
        int[] portList;
        String relayServer;
        SslContextProvider provider = new SslContextProvider(context);
        SSLContext sslContext= provider.get();
        // The initializer receives the SSLContext and the caller's handler for each new channel.
        SslChannelInitializer channelInitializer = new SslChannelInitializer(sslContext, handler);
        bootstrap.group(eventLoopGroup);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.handler(channelInitializer);
        // Each attempt fails after 15000 ms without a connection; for example, three unreachable
        // ports can block for about 45 seconds.
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000);

        if (relayHost.length() == 0) {
            portList = RelayClient.relayPorts;
            relayServer = "relay-server.example";
        } else {
            relayServer = relayHost;
            portList = RelayClient.localPorts;
        }

        // Ports are tried in array order and the first successful one wins; with an empty port
        // list the loop is skipped and the current connected value is returned.
        for (int p : portList) {
            // Also checked before the first attempt, so clearing retryAllowed beforehand makes
            // connect return false without connecting.
            if (!retryAllowed) {
                Log.w(TAG, "Original relay command is close. No retry again");
                return false;
            }
            Logger.buildLogMessage("Connect server: "+relayServer + ":" + p);
            ChannelFuture future = bootstrap.connect(relayServer, p);
            try {
                // If interrupted, the future may still be pending: isSuccess and isDone are then
                // false, so the port counts as failed with no cause printed.
                future.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Throwable cause=null;
            if (future.isSuccess()) {
                Log.i(TAG, "Setup Connection successfully.");
                // The first connected channel is kept for writeBytes and ShutdownTask, and later
                // ports are not tried.
                channel =future.channel();
                connected = true;
                break;
            } else {
                Log.w(TAG, "Setup Connection fails. port: " + p);
                if (future.isDone())
                    cause = future.cause();
            }
            if (cause != null)
                cause.printStackTrace();
            // Reached only after a failed port, so connected stays false when every port fails.
            connected = false;
        }
        return connected;
    }

    public void scheduleKeepAlive() {
        // EchoTask first runs 30000 ms after scheduling and then every 150000 ms on the Timer's
        // own thread.
        timer.schedule(new EchoTask(this), 30000, 150000); // first after 30s, then every 2.5 min
    }

    public void stopKeepAlive() {
        // A cancelled java.util.Timer accepts no new tasks, so scheduleKeepAlive after this throws
        // IllegalStateException.
        timer.cancel();
    }

    private static String readStream(InputStream stream) {
        // The \A delimiter matches only at input start, so the first token is the whole stream; an
        // empty stream yields an empty string.
        java.util.Scanner s = new java.util.Scanner(stream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }


    public void sendWebRtcInfo() {
        // Queued on the executor, so the heartbeat write follows any earlier queued sends.
        executor.execute(new WriteInfoTask(this));
    }


    public MediaConstraints getMediaConstraints() {
        return config.mediaConstraints;
    }

    public long getFeatures() {
        return features;
    }

    public String getMyId() {
        // Returns "0" until a config with "me" has been parsed.
        if (myId == null) {
            return "0";
        }
        return myId;
    }

    public MediaConstraints getPcConstraints() {
        return config.pcConstraints;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        // Shutdown is queued behind earlier tasks, so already queued sends still run before the
        // channel closes; once the executor shuts down, later execute calls are rejected with
        // RejectedExecutionException.
        executor.execute(new ShutdownTask(this));
    }

    public void setRetryAllowed(boolean allowed) {
        retryAllowed = allowed;
    }

    public void setRelayHost(String h) {
        relayHost = h;
    }


    public interface SendCallback {
        public void onSuccess();

        public void onFailure();

    }

    public void joinRoom(String roomUrl, String password, String roomName, SendCallback cb) {
        // The room details are handed to a SendTask that runs on the executor thread.
        executor.execute(new SendTask(this, roomUrl, password, roomName, cb));
    }

    boolean writeBytes(byte[] b) {
        // Null before a successful connect or after ShutdownTask; the write is refused with false
        // rather than throwing.
        if (channel == null) {
            Log.e(TAG, "Write request fails. mCh is null.");
            return false;
        }
        // The bytes are copied into the buffer, so the caller may reuse the array after this
        // returns.
        ByteBuf buf = Unpooled.copiedBuffer(b);
        Future<?> f = channel.write(buf);
        channel.flush();
        // Blocks the executor thread for up to 10000 ms; if the write is still pending then,
        // isSuccess is false and failure is reported even though the write may finish later.
        f.awaitUninterruptibly(10000);
        return f.isSuccess();
    }


    // Sends a signaling message over the relay channel.
    public void sendSignal(final LongProvider<String> signalProvider) {
        executor.execute(new SendSignalTask(this, signalProvider));
    }

    final void notifyCallback(final boolean success1, final SendCallback callback1) {
        // A Handler on the main Looper makes onSuccess or onFailure run on the UI thread, whatever
        // thread called this.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new CallbackTask(this, success1, callback1));
    }

    public interface SignalingListener {
        void onIceServers(List<PeerConnection.IceServer> iceServers);
    }

    /**
     * Bundle built in the background and installed as config only in onPostExecute.
     */
    private class ConfigHolder {
        private List<PeerConnection.IceServer> iceServers;
        private MediaConstraints pcConstraints;
        private MediaConstraints mediaConstraints;

        ConfigHolder(List<PeerConnection.IceServer> i, MediaConstraints p, MediaConstraints m) {
            iceServers = i;
            pcConstraints = p;
            mediaConstraints = m;
        }
    }

    /**
     * Run with the server's config JSON as the single parameter; only params[0] is read.
     */
    public class ConfigFetchTask extends AsyncTask<JSONObject, Void, ConfigHolder> {

        @Override
        protected void onPostExecute(ConfigHolder holder) {
            // A null holder means parsing threw; any previous config is kept and the listener is
            // not called.
            if (holder == null) {
                Log.e(TAG, "Failed to load server config.");
                return;
            }
            // Runs on the main thread, so the config swap and listener call happen there.
            config = holder;
            listener.onIceServers(config.iceServers);
        }

        @Override
        protected ConfigHolder doInBackground(JSONObject... params) {
            // Any exception, including the RuntimeExceptions wrapping JSON and network errors
            // below, becomes a null result.
            try {
                return parseConfig(params[0]);
            } catch (Exception e) {
                Log.e(TAG, "Server config error.", e);
                return null;
            }
        }

        private ConfigHolder parseConfig(JSONObject json)
                throws IOException, JSONException {
            // The mere presence of an "error" key fails the load, with the text of the
            // error_messages array as the message.
            if (json.has("error")) {
                JSONArray errors = json.getJSONArray("error_messages");
                throw new IOException(String.valueOf(errors));
            }

            // myId and features are written on the background thread before config is installed,
            // so they change even if a later step fails.
            myId = json.getString("me");

            features = json.optLong("features");
            String pcConfig = json.getString("pc_config");
            LinkedList<PeerConnection.IceServer> iceServers =
                    parseIceServers(pcConfig);

            // The TURN lookup happens only when no listed URI starts with "turn:"; for example,
            // servers stun:a and turn:b skip it, while stun:a alone with a non-empty turn_url
            // appends the fetched server.
            boolean hasTurnServer = false;
            for (PeerConnection.IceServer server : iceServers) {
                if (server.uri.startsWith("turn:")) {
                    hasTurnServer = true;
                    break;
                }
            }
            if (!hasTurnServer) {
                String turnUrl = json.optString("turn_url");
                if (turnUrl.length() > 0)
                    iceServers.add(fetchTurnServer(turnUrl));
            }
            String pcConstraints = json.getString("pc_constraints");
            MediaConstraints pcConstraintsObj = parseConstraints(pcConstraints);
            // The peer-connection constraints gain DtlsSrtpKeyAgreement=true as optional unless
            // the key is already present.
            addDtlsSrtpKey(pcConstraintsObj);

            String mediaConstraints = json.getString("media_constraints");
            // Media constraints come only from the "audio" part and are null when audio is off or
            // absent.
            MediaConstraints mediaConstraintsObj = parseConstraints(parseAudioConstraints(mediaConstraints));

            return new ConfigHolder(iceServers, pcConstraintsObj, mediaConstraintsObj);
        }

        // Returns null when "audio" is missing or false.
        private String parseAudioConstraints(String audioConstraints) {
            try {
                JSONObject json = new JSONObject(audioConstraints);
                // optBoolean returns its default for a non-boolean value, so "audio": true takes
                // the empty-constraints branch, "audio": {...} passes the first check with default
                // true, fails the second with default false and returns that object's text, and
                // "audio": false returns null.
                if (json.has("audio") && json.optBoolean("audio", true)) {
                    if (json.optBoolean("audio", false))
                        return "{\"mandatory\": {}, \"optional\": []}";
                    else
                        return String.valueOf(json.getJSONObject("audio"));
                }
                return null;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        private void addDtlsSrtpKey(MediaConstraints pcConstraints) {
            // Searches mandatory, then optional; any existing entry for the key, whatever its
            // value, prevents the addition.
            for (MediaConstraints.KeyValuePair pair : pcConstraints.mandatory) {
                if (pair.getKey().equals("DtlsSrtpKeyAgreement")) {
                    return;
                }
            }
            for (MediaConstraints.KeyValuePair pair : pcConstraints.optional) {
                if (pair.getKey().equals("DtlsSrtpKeyAgreement")) {
                    return;
                }
            }
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        }

        // Return the list of ICE servers described by a WebRTCPeerConnection
        // configuration string.
        private LinkedList<PeerConnection.IceServer> parseIceServers(String pcConfig) {
            final String TURN_URL = "urls";
            final String USERNAME = "username";
            final String TURN_CREDENTIAL = "credential";
            try {
                JSONObject json = new JSONObject(pcConfig);
                JSONArray servers = json.getJSONArray("iceServers");
                // One username, read from the config's top level, is shared by every server entry.
                String username = json.getString(USERNAME);

                LinkedList<PeerConnection.IceServer> ret = new LinkedList<PeerConnection.IceServer>();
                for (int i = 0; i < servers.length(); ++i) {
                    JSONObject server = servers.getJSONObject(i);
                    String url = server.getString(TURN_URL);
                    // A server without "credential" gets an empty credential.
                    String credential =
                            server.has(TURN_CREDENTIAL) ? server.getString(TURN_CREDENTIAL) : "";
                    // The credential is masked in the log, while the URL and username are written
                    // out.
                    Logger.buildLogMessage("ICE SERVER: "+url+" user:"+username +" cred:***");
                    PeerConnection.IceServer turn = new PeerConnection.IceServer(url, username, credential);
                    ret.add(turn);
                }
                return ret;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        private MediaConstraints parseConstraints(String constraintsString) {
            if (constraintsString == null) {
                return null;
            }
            try {
                MediaConstraints constraints = new MediaConstraints();
                JSONObject json = new JSONObject(constraintsString);
                // A missing "mandatory" object, or one with no keys, adds nothing; each present
                // key becomes a pair with its value read as a string.
                JSONObject mandatoryJSON = json.optJSONObject("mandatory");
                if (mandatoryJSON != null) {
                    JSONArray mandatoryKeys = mandatoryJSON.names();
                    if (mandatoryKeys != null) {
                        for (int i = 0; i < mandatoryKeys.length(); ++i) {
                            String key = mandatoryKeys.getString(i);
                            String value = mandatoryJSON.getString(key);
                            constraints.mandatory.add(new MediaConstraints.KeyValuePair(key, value));
                        }
                    }
                }
                JSONArray optionalJSON = json.optJSONArray("optional");
                if (optionalJSON != null) {
                    for (int i = 0; i < optionalJSON.length(); ++i) {
                        JSONObject keyValueDict = optionalJSON.getJSONObject(i);
                        // Each optional entry is treated as a one-pair object: only its first name
                        // is used, so {"a":"1","b":"2"} contributes one pair, whichever name
                        // names() lists first.
                        String key = keyValueDict.names().getString(0);
                        String value = keyValueDict.getString(key);
                        constraints.optional.add(new MediaConstraints.KeyValuePair(key, value));
                    }
                }
                return constraints;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        private PeerConnection.IceServer fetchTurnServer(String url) {
            try {
                URL rurl = new URL(url);
                URLConnection connection = rurl.openConnection();
                // Fixed user-agent and origin headers are sent with the request.
                connection.addRequestProperty("user-agent", "Mozilla/5.0");
                connection.addRequestProperty("origin", "https://apprtc.appspot.com");
                String response = readStream(connection.getInputStream());
                JSONObject json = new JSONObject(response);
                // Only the first entry of "uris" is used, paired with the response's username and
                // password.
                String uri = json.getJSONArray("uris").getString(0);
                String username = json.getString("username");
                String password = json.getString("password");
                return new PeerConnection.IceServer(uri, username, password);
            } catch (JSONException e) {
                // Both JSON and I/O failures are wrapped as unchecked exceptions, which
                // doInBackground turns into a failed load.
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


}
