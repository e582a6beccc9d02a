/*
 * Applies the activity's prepared local description to the peer connection, with the activity's
 * SDP listener as observer so the outcome returns to it.
 */
package eu.evrolor.cerebro.live;

import android.util.Log;

class SetLocalDescriptionRunnable implements Runnable {
    final WebRTCActivity.SdpListener owner;
    SetLocalDescriptionRunnable(WebRTCActivity.SdpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A closed or missing connection is only logged and skipped.
        if (!owner.owner.peerOpen || owner.owner.peerConnection == null) {
            Log.e(WebRTCActivity.TAG, "Peer connection is closed");
            return;
        }

        owner.owner.peerConnection.setLocalDescription(owner.owner.sdpListener, owner.owner.localDescription);
    }
}
