package eu.evrolor.cerebro.live;

import android.util.Log;

import org.webrtc.IceCandidate;

class IceCandidateRunnable implements Runnable {
    final WebRTCActivity.PeerListener activityRef;
    final IceCandidate candidate;

    IceCandidateRunnable(WebRTCActivity.PeerListener activityRef, IceCandidate candidate) {
        this.activityRef = activityRef;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        if (!activityRef.webRtc.peerOpen) {
            Log.e(WebRTCActivity.TAG, "Peer connection is closed");
            return;
        }

        synchronized (activityRef.webRtc.candidateLock) {
            // Queue the candidate while a pending list exists
            if (activityRef.webRtc.pendingCandidates != null) {
                activityRef.webRtc.pendingCandidates.add(candidate);
            } else {
                // Otherwise send it right away
                activityRef.webRtc.sendIceCandidate(candidate);
            }
        }
    }
}
