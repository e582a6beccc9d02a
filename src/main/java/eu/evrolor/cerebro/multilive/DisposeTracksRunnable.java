/*
 * Releases the first video track and the first audio track of a stream, each only if that list is
 * non-empty; any further tracks in either list are not disposed.
 */
package eu.evrolor.cerebro.multilive;

import org.webrtc.MediaStream;

class DisposeTracksRunnable implements Runnable {
	final RtcVideoFragV2.PeerConnectionObserver fragment;
	final MediaStream stream;

	DisposeTracksRunnable(RtcVideoFragV2.PeerConnectionObserver fragment, MediaStream stream) {
		this.fragment = fragment;
		this.stream = stream;
	}

	public void run() {
		if (stream.videoTracks.size() > 0) stream.videoTracks.get(0).dispose();
		if (stream.audioTracks.size() > 0) stream.audioTracks.get(0).dispose();
	}
}
