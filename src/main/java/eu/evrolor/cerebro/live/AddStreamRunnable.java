/*
 * Wires a received remote stream into the activity: its video track feeds the activity's remote
 * renderer and its audio track is stored on the activity.
 */
package eu.evrolor.cerebro.live;

import org.webrtc.MediaStream;
import org.webrtc.VideoRenderer;

class AddStreamRunnable implements Runnable {
    final WebRTCActivity.PeerListener owner;
    AddStreamRunnable(WebRTCActivity.PeerListener owner, MediaStream stream) {
        this.owner = owner;
        this.stream = stream;
    }
    final MediaStream stream;

    @Override
    public void run() {
        // Exactly one track of a kind is required; zero or several video tracks attach nothing.
        if (stream.videoTracks.size() == 1) {
            stream.videoTracks.get(0).addRenderer(new VideoRenderer(owner.owner.remoteRenderer));
        }

        if (stream.audioTracks.size() == 1) {
            owner.owner.remoteAudioTrack = stream.audioTracks.get(0);
        }
    }
}
