// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// No sound is played or captured here.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
