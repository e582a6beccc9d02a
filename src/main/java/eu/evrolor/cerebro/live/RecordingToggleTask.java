/*
 * Runnable that calls toggleRecording on the owner of the given peer listener.
 */
package eu.evrolor.cerebro.live;

class RecordingToggleTask implements Runnable {

    final WebRTCActivity.PeerListener owner;
    RecordingToggleTask(WebRTCActivity.PeerListener pl){
        owner=pl;
    }

    public void run() {
        this.owner.owner.toggleRecording();
    }
}
