// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// The native peer connection (ICE, DTLS, SRTP, SCTP, the codecs) can't run here. This one does the part the app's
// own code rests on: it writes an SDP offer (audio, video to receive, and the data channels asked for), gathers one
// local candidate (an active TCP one), takes the answer, and connects over TCP to the peer's host candidate (from the
// answer or added later): that is ICE CONNECTED. Its data channels are carried over that link in plain frames
// (kind 'O' open, 'A' open acknowledged, 'M' message, 'C' close; then the label, the binary flag and the bytes), so a
// peer that speaks them (the stand-in camera) gets the app's messages and answers them. The remote stream is made
// from the answer's media; no media flows. Observers are called on the connection's own thread, as libjingle does.
package org.webrtc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class PeerConnection {

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onError();

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    static final byte FRAME_OPEN = 'O', FRAME_ACK = 'A', FRAME_MESSAGE = 'M', FRAME_CLOSE = 'C';
    private static final String LOCAL_CANDIDATE = "candidate:1 1 tcp 1518280447 127.0.0.1 9 typ host tcptype active";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final AtomicLong sessionIds = new AtomicLong(System.currentTimeMillis());

    private final Observer observer;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "webrtc-standin-signaling");
        t.setDaemon(true);
        return t;
    });
    private final List<DataChannel> dataChannels = new ArrayList<DataChannel>();
    private final List<MediaStream> localStreams = new ArrayList<MediaStream>();
    private final List<String> remoteCandidates = new ArrayList<String>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private Socket link;
    private DataOutputStream out;
    private volatile boolean disposed;
    private boolean connecting;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(this, label);
        synchronized (dataChannels) {
            dataChannels.add(channel);
        }
        return channel;
    }

    public boolean addStream(MediaStream stream, MediaConstraints constraints) {
        localStreams.add(stream);
        return true;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offer(constraints))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            IceCandidate candidate = new IceCandidate(firstMid(sdp.description), 0, LOCAL_CANDIDATE);
            observer.onIceCandidate(candidate);
            localDescription = new SessionDescription(sdp.type, withCandidate(sdp.description, candidate.sdp));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            remoteDescription = sdp;
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("a=candidate:")) {
                    remoteCandidates.add(line.substring(2));
                }
            }
            observer.onSignalingChange(SignalingState.STABLE);
            remoteStream = remoteStream(sdp.description);
            if (remoteStream != null) {
                observer.onAddStream(remoteStream);
            }
            sdpObserver.onSetSuccess();
            connect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        post(() -> {
            remoteCandidates.add(candidate.sdp);
            if (remoteDescription != null) {
                connect();
            }
        });
        return true;
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposed = true;
        synchronized (this) {
            closeLink();
        }
        thread.shutdownNow();
    }

    /** ICE: the first remote host candidate that takes a TCP connection. */
    private void connect() {
        if (connecting || link != null || remoteCandidates.isEmpty()) {
            return;
        }
        connecting = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        for (String candidate : remoteCandidates) {
            String[] parts = candidate.split(" ");
            if (parts.length < 6) {
                continue;
            }
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(parts[4], Integer.parseInt(parts[5])), CONNECT_TIMEOUT_MS);
                synchronized (this) {
                    link = socket;
                    out = new DataOutputStream(socket.getOutputStream());
                }
                break;
            } catch (IOException | RuntimeException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // not connected
                }
            }
        }
        connecting = false;
        if (link == null) {
            observer.onIceConnectionChange(IceConnectionState.FAILED);
            return;
        }
        Thread reader = new Thread(this::read, "webrtc-standin-link");
        reader.setDaemon(true);
        reader.start();
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        synchronized (dataChannels) {
            for (DataChannel channel : dataChannels) {
                sendFrame(FRAME_OPEN, channel.label(), false, new byte[0]);
            }
        }
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(link.getInputStream());
            while (true) {
                byte kind = in.readByte();
                byte[] label = new byte[in.readUnsignedShort()];
                in.readFully(label);
                boolean binary = in.readBoolean();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                DataChannel channel = channel(new String(label, StandardCharsets.UTF_8), kind == FRAME_OPEN);
                if (channel != null) {
                    post(() -> deliver(channel, kind, data, binary));
                }
            }
        } catch (IOException e) {
            if (!disposed) {
                post(() -> observer.onIceConnectionChange(IceConnectionState.DISCONNECTED));
            }
        }
    }

    private void deliver(DataChannel channel, byte kind, byte[] data, boolean binary) {
        switch (kind) {
            case FRAME_ACK:
                channel.changeState(DataChannel.State.OPEN);
                break;
            case FRAME_OPEN:
                sendFrame(FRAME_ACK, channel.label(), false, new byte[0]);
                channel.changeState(DataChannel.State.OPEN);
                observer.onDataChannel(channel);
                break;
            case FRAME_MESSAGE:
                channel.receive(data, binary);
                break;
            case FRAME_CLOSE:
                channel.changeState(DataChannel.State.CLOSED);
                break;
            default:
                break;
        }
    }

    private DataChannel channel(String label, boolean create) {
        synchronized (dataChannels) {
            for (DataChannel channel : dataChannels) {
                if (channel.label().equals(label)) {
                    return channel;
                }
            }
            if (create) {
                DataChannel channel = new DataChannel(this, label);
                dataChannels.add(channel);
                return channel;
            }
        }
        return null;
    }

    synchronized boolean sendFrame(byte kind, String label, boolean binary, byte[] data) {
        if (out == null) {
            return false;
        }
        try {
            byte[] name = label.getBytes(StandardCharsets.UTF_8);
            out.writeByte(kind);
            out.writeShort(name.length);
            out.write(name);
            out.writeBoolean(binary);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            closeLink();
            return false;
        }
    }

    private void closeLink() {
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
                // already closed
            }
            link = null;
            out = null;
        }
    }

    private void post(Runnable task) {
        if (!disposed) {
            thread.execute(() -> {
                if (!disposed) {
                    task.run();
                }
            });
        }
    }

    private String offer(MediaConstraints constraints) {
        boolean audio = wants(constraints, "OfferToReceiveAudio") || !localStreams.isEmpty();
        boolean video = wants(constraints, "OfferToReceiveVideo");
        boolean sending = false;
        for (MediaStream stream : localStreams) {
            sending |= !stream.audioTracks.isEmpty();
        }
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionIds.incrementAndGet()).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=msid-semantic: WMS ARDAMS\r\n");
        if (audio) {
            sdp.append("m=audio 9 RTP/SAVPF 111 103 104 0 8 126\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:audio\r\n")
                    .append(sending ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                    .append("a=rtpmap:111 opus/48000/2\r\n")
                    .append("a=rtpmap:103 ISAC/16000\r\n")
                    .append("a=rtpmap:104 ISAC/32000\r\n")
                    .append("a=rtpmap:0 PCMU/8000\r\n")
                    .append("a=rtpmap:8 PCMA/8000\r\n")
                    .append("a=rtpmap:126 telephone-event/8000\r\n");
        }
        if (video) {
            sdp.append("m=video 9 RTP/SAVPF 100\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:video\r\n")
                    .append("a=recvonly\r\n")
                    .append("a=rtpmap:100 H264/90000\r\n");
        }
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 DTLS/SCTP 5000\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:data\r\n")
                    .append("a=sctpmap:5000 webrtc-datachannel 1024\r\n");
        }
        return sdp.toString();
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints == null) {
            return false;
        }
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return Boolean.parseBoolean(pair.getValue());
            }
        }
        return false;
    }

    private static String firstMid(String sdp) {
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("a=mid:")) {
                return line.substring(6);
            }
        }
        return "";
    }

    private static String withCandidate(String sdp, String candidate) {
        int mid = sdp.indexOf("a=mid:");
        if (mid < 0) {
            return sdp;
        }
        int end = sdp.indexOf("\r\n", mid) + 2;
        return sdp.substring(0, end) + "a=" + candidate + "\r\n" + sdp.substring(end);
    }

    /** The stream the peer sends: a track for each of the answer's media it sends. */
    private static MediaStream remoteStream(String sdp) {
        MediaStream stream = new MediaStream("ARDAMS");
        String media = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                media = line.substring(2, line.indexOf(' '));
            } else if (line.equals("a=sendonly") || line.equals("a=sendrecv")) {
                if ("audio".equals(media)) {
                    stream.addTrack(new AudioTrack("ARDAMSa0"));
                } else if ("video".equals(media)) {
                    stream.addTrack(new VideoTrack("ARDAMSv0"));
                }
            }
        }
        return stream.audioTracks.isEmpty() && stream.videoTracks.isEmpty() ? null : stream;
    }
}
