/*
 * Receives DeviceSearcher results and hands only the connection state to a StatusRunnable. The
 * runnable goes through runOnUiThread on the fragment's activity, which runs it at once on the UI
 * thread or queues it there.
 */
package eu.evrolor.cerebro.install.frag;

import org.json.JSONObject;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

/* package */ class StatusCallback implements DeviceSearcher.ResultCallback {
    final SetupDeviceFrag frag;

    /* package */ StatusCallback(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onResult(ConnectionState state, String message, JSONObject response) {
        frag.activity.runOnUiThread(new StatusRunnable(this, state));
    }
}
