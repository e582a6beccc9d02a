/*
 * Replaces the activity's relayClient with a fresh RtcCommandSender for CameraStore's current
 * camera on the activity's data channel, then calls setZoneReady on the session fragment.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.CameraStore;

class ControllerRefreshTask
        implements Runnable {
    final WebRTCActivity.DataChannelListener owner;

    ControllerRefreshTask(WebRTCActivity.DataChannelListener paramDataChannelListener) {
        owner = paramDataChannelListener;
    }

    @Override
    public void run() {
        this.owner.activity.relayClient = new RtcCommandSender(CameraStore.getInstance().getCurrentCamera(), this.owner.activity.dataChannel);
        this.owner.activity.sessionFragment.setZoneReady();
    }
}
