/*
 * After a successful zone query, sends a newly allocated 4x4 route table. ResetBusyCallback then
 * clears the busy flag once that send finishes, and a failed query clears the flag at once.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;

class QueryZonesCallback implements RelayClient.ResultCallback {
	final MotionControlView view;

	QueryZonesCallback(MotionControlView view) {
		this.view = view;
	}

	@Override public void onResult(int mid, byte[] rsp) {
		if (view.relayCommand == null) return;
		view.relayCommand.sendRouteTable(new int[4][4], new ResetBusyCallback(this));
	}

	@Override public void onFailure(int errorCode) {
		view.isDoingMotionCtrl = false;
	}
}
