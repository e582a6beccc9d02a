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
        owner.fragment.commandSender = new RtcCommandSender(CameraStore.getInstance().getCamera(owner.fragment.deviceId), owner.fragment.dataChannel);
        owner.fragment.mRtcMotionView.setReady();
    }
}
