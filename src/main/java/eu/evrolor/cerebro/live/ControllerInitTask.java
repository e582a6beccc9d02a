/*
 * Stores a new RtcCommandSender as the activity's relayClient, built for CameraStore's current
 * camera over the activity's data channel, then marks the session fragment's zone ready.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.CameraStore;

class ControllerInitTask
        implements Runnable {
    final WebRTCActivity.DataChannelListener owner;

    ControllerInitTask(WebRTCActivity.DataChannelListener paramDataChannelListener) {
        owner = paramDataChannelListener;
    }

    @Override
    public void run() {
        this.owner.activity.relayClient = new RtcCommandSender(CameraStore.getInstance().getCurrentCamera(), this.owner.activity.dataChannel);
        this.owner.activity.sessionFragment.setZoneReady();
    }
}
