// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// The channel's messages go over the stand-in PeerConnection's link to the peer (see PeerConnection).
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    private final PeerConnection peer;
    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(PeerConnection peer, String label) {
        this.peer = peer;
        this.label = label;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return peer.sendFrame(PeerConnection.FRAME_MESSAGE, label, buffer.binary, bytes);
    }

    public void close() {
        if (state == State.OPEN) {
            peer.sendFrame(PeerConnection.FRAME_CLOSE, label, false, new byte[0]);
        }
        changeState(State.CLOSED);
    }

    public void dispose() {
        observer = null;
    }

    void changeState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }

    void receive(byte[] bytes, boolean binary) {
        Observer o = observer;
        if (o != null) {
            o.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
        }
    }
}
