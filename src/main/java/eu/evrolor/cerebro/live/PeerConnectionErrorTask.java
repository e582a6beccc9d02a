/*
 * Runnable that throws a RuntimeException reporting a peer connection error on whichever thread
 * runs it.
 */
package eu.evrolor.cerebro.live;

class PeerConnectionErrorTask implements Runnable {
    final WebRTCActivity.PeerListener owner;
    PeerConnectionErrorTask(WebRTCActivity.PeerListener peerListener){
        owner=peerListener;
    }

    @Override
    public void run() {
        throw new RuntimeException("PeerConnection error!");
    }
}
