/*
 * Sends one JSON message through the signaling client when run, by starting a fresh
 * ConfigFetchTask with it.
 */
package eu.evrolor.cerebro.live;

import org.json.JSONObject;

class SendJsonRunnable implements Runnable {
    final WebRTCActivity.RelayChannelHandler owner;
    final JSONObject json;
    SendJsonRunnable(WebRTCActivity.RelayChannelHandler owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // A closed peer or absent client drops the message; nothing is queued for later.
        if (!owner.owner.peerOpen) {
            return;
        }

        if (owner.owner.signalingClient != null) {
            owner.owner.signalingClient.new ConfigFetchTask().execute(json);
        }
    }
}
