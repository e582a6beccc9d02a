/*
 * Handles the relay registration reply. Success marks the view connected, and error codes 1 and 8
 * close the connection without retrying.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import com.evrolor.icam.util.Logger;

class RegisterCallback implements RelayClient.ResultCallback {
	final MotionControlView view;

	RegisterCallback(MotionControlView view) {
		this.view = view;
	}

	@Override public void onResult(int mid, byte[] rsp) {
		view.connected = true;
	}

	@Override public void onFailure(int errorCode) {
		if (errorCode == 1 || errorCode == 8) {
			if (view.relayCommand != null) view.relayCommand.closeConnection();
			return;
		}

		// Without a timer the retry is skipped and only a warning is logged.
		if (view.timer == null) {
			Logger.logWarn("AppRegTimer doesn't exist.");
			return;
		}

		view.timer.schedule(new RegisterRetryTask(this), 5000);
	}
}
