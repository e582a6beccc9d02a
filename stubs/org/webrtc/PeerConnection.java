// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// The native peer connection itself can't run here.
package org.webrtc;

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
}
