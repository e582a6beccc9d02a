/*
 * Releases a stream's first video track and first audio track when run; any further tracks of
 * either kind are left alone.
 */
package eu.evrolor.cerebro.live;

import org.webrtc.MediaStream;

class DisposeTracksRunnable implements Runnable {
    final WebRTCActivity.PeerListener owner;
    final MediaStream stream;
    DisposeTracksRunnable(WebRTCActivity.PeerListener owner, MediaStream stream) {
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    public void run() {
        // An empty list of either kind is skipped rather than indexed.
        if (stream.videoTracks.size() > 0) {
            stream.videoTracks.get(0).dispose();
        }

        if (stream.audioTracks.size() > 0) {
            stream.audioTracks.get(0).dispose();
        }
    }
}
