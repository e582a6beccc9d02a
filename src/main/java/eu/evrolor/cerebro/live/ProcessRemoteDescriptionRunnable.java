/*
 * Flushes queued remote candidates once the session can take them: only when the peer is open, the
 * connection exists and its remote description is set.
 */
package eu.evrolor.cerebro.live;

class ProcessRemoteDescriptionRunnable implements Runnable {
    final WebRTCActivity.SdpListener owner;
    ProcessRemoteDescriptionRunnable(WebRTCActivity.SdpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.peerOpen && owner.owner.peerConnection != null && owner.owner.peerConnection.getRemoteDescription() != null) {
            owner.owner.addQueuedCandidates();
        }
    }
}
