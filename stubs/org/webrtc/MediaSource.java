// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
package org.webrtc;

public class MediaSource {
}
