/*
 * Runnable that rebuilds the outer fragment's RtcCommandSender from its stored camera settings and
 * current data channel, and then marks the motion view ready, which enables its direct zone path.
 */
package eu.evrolor.cerebro.multilive;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.live.RtcCommandSender;

class RelayReconnectTask implements Runnable {

    final RtcVideoFragV2.DataChannelObserver owner;

    RelayReconnectTask(RtcVideoFragV2.DataChannelObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.commandSender = new RtcCommandSender(CameraStore.getInstance().getCamera(owner.outer.amid), owner.outer.dataChannel);
        owner.outer.mRtcMotionView.setReady();
    }
}
