/*
 * Reports a failed SDP operation by throwing a RuntimeException carrying the error message, on
 * whatever thread the runnable is posted to.
 */
package eu.evrolor.cerebro.live;

class SdpErrorRunnable implements Runnable {
    final WebRTCActivity.SdpListener owner;
    final String message;
    SdpErrorRunnable(WebRTCActivity.SdpListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        throw new RuntimeException("createSDP error: " + message);
    }
}
