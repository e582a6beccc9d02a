// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// No microphone is captured here.
package org.webrtc;

public class AudioSource extends MediaSource {
}
