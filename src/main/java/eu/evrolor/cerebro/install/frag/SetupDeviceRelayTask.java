/*
 * Runnable that calls setupDevice on a SetupDeviceFrag's relayConnection, reading the fragment's
 * fields when it runs, and skips the call if pending is set or the fragment isn't resumed.
 */
package eu.evrolor.cerebro.install.frag;

import com.evrolor.icam.util.Logger;

class SetupDeviceRelayTask implements Runnable {
	final SetupDeviceFrag frag;

	SetupDeviceRelayTask(SetupDeviceFrag frag) {
		this.frag = frag;
	}

	@Override
	public void run() {
		if (frag.pending || !frag.isResumed()) {
			Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
			return;
		}

		frag.relayConnection.setupDevice(frag.localToken, frag.ssid, frag.zoneOffset, frag.zoneId, frag.relayCallback);
	}
}
