/*
 * Handles the result of a relay request before the zones are sent. Success toasts and then sends
 * the stored zones array as a route table under a SettingCallback, while failure toasts, clears
 * the busy flag and reconnects.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class ZoneSettingCallback2 implements RelayClient.ResultCallback {
	final MotionControlView view;
	final int[][] zones;

	ZoneSettingCallback2(MotionControlView view, int[][] zones) {
		this.view = view;
		this.zones = zones;
	}

	@Override public void onResult(int mid, byte[] rsp) {
		UiHelper.showToastRes(view.activity, R.string.zone_home_setting_success);
		view.relayCommand.sendRouteTable(zones, new SettingCallback(this));
	}

	@Override public void onFailure(int errorCode) {
		UiHelper.showToastRes(view.activity, R.string.zone_home_setting_fail);
		view.isDoingMotionCtrl = false;
		view.connect();
	}
}
