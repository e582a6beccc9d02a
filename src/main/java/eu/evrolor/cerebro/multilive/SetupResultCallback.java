/*
 * Finishes a relay setup request. Either outcome clears the busy flag, a toast appears only for
 * request id 233876927, and a failure also makes the view connect again.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class SetupResultCallback implements RelayClient.ResultCallback {
	final MotionControlView view;
	/**
	 * Compared against 233876927 to decide whether the outcome is shown to the user.
	 */
	final int requestId;

	SetupResultCallback(MotionControlView view, int requestId) {
		this.view = view;
		this.requestId = requestId;
	}

	@Override public void onResult(int mid, byte[] rsp) {
		view.isDoingMotionCtrl = false;
		if (requestId == 233876927)
			UiHelper.showToastRes(view.activity, R.string.zone_home_setting_success);
	}

	@Override public void onFailure(int errorCode) {
		view.isDoingMotionCtrl = false;
		if (requestId == 233876927)
			UiHelper.showToastRes(view.activity, R.string.zone_home_setting_fail);

		view.connect();
	}
}
