/*
 * Once the data channel is usable, builds the RtcCommandSender from the camera looked up by amid
 * in CameraStore and from that data channel, then marks the motion view ready.
 */
package eu.evrolor.cerebro.multilive;

import com.evrolor.icam.util.CameraStore;
import eu.evrolor.cerebro.live.RtcCommandSender;

class InitRtcRunnable implements Runnable {
	final RtcVideoFragV2.DataChannelObserver fragment;

	InitRtcRunnable(RtcVideoFragV2.DataChannelObserver fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.outer.commandSender = new RtcCommandSender(CameraStore.getInstance().getCamera(fragment.outer.amid),
		  fragment.outer.dataChannel);
		fragment.outer.mRtcMotionView.setReady();
	}
}
