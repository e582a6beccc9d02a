/*
 * Receives DeviceSearcher results and moves their handling to the UI thread, because the handling
 * touches views and the progress dialog.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

import org.json.JSONObject;

class SearchListener implements DeviceSearcher.ResultCallback {
    final IcamHdSetupFragment fragment;

    SearchListener(IcamHdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ConnectionState state, String ip, JSONObject result) {
        fragment.activity.runOnUiThread(new SearchResultRunnable(this, state, result, ip));
    }
}
