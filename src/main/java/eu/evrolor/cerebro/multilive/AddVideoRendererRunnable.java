/*
 * Attaches a newly arrived remote media stream to the player. A single video track gets a renderer
 * built on the outer object's renderCallbacks.
 */
package eu.evrolor.cerebro.multilive;

import org.webrtc.MediaStream;
import org.webrtc.VideoRenderer;

class AddVideoRendererRunnable implements Runnable {
	final RtcVideoFragV2.PeerConnectionObserver fragment;
	final MediaStream stream;

	AddVideoRendererRunnable(RtcVideoFragV2.PeerConnectionObserver fragment, MediaStream stream) {
		this.fragment = fragment;
		this.stream = stream;
	}

	public void run() {
		// Exactly one track is required, so a stream with zero or several video tracks gets no
		// renderer, and likewise no audio track is stored.
		if (stream.videoTracks.size() == 1)
			stream.videoTracks.get(0).addRenderer(new VideoRenderer(fragment.outer.renderCallbacks));
		if (stream.audioTracks.size() == 1) fragment.outer.remoteAudioTrack = stream.audioTracks.get(0);
	}
}
