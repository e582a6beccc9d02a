/*
 * Delivers one ICE candidate coming from the peer listener. The candidate is dropped with an error
 * log once the owner's peer connection is closed. Otherwise it is queued on the owner's pending
 * list or sent at once.
 */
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
        if (!activityRef.owner.peerOpen) {
            Log.e(WebRTCActivity.TAG, "Peer connection is closed");
            return;
        }

        // Holding candidateLock keeps the null check and the add or send together, against any
        // other code that locks the same object.
        synchronized (activityRef.owner.candidateLock) {
            // Queue the candidate while a pending list exists
            if (activityRef.owner.pendingCandidates != null) {
                activityRef.owner.pendingCandidates.add(candidate);
            } else {
                // Otherwise send it right away
                activityRef.owner.sendCandidate(candidate);
            }
        }
    }
}
