/*
 * Clears the motion view's isDoingMotionCtrl flag once the route table send ends, whether it
 * succeeded or failed.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;

class ResetBusyCallback implements RelayClient.ResultCallback {
	/**
	 * Holds the QueryZonesCallback, so view.view reaches the MotionControlView.
	 */
	final QueryZonesCallback view;

	ResetBusyCallback(QueryZonesCallback view) {
		this.view = view;
	}

	@Override public void onResult(int mid, byte[] rsp) {
		view.view.isDoingMotionCtrl = false;
	}

	@Override public void onFailure(int errorCode) {
		view.view.isDoingMotionCtrl = false;
	}
}
