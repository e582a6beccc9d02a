/*
 * Runs on the UI thread to react to a connection state reported by the device search: it shows an
 * error, does nothing, or falls back to choosing another install method.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import com.evrolor.icam.util.UiHelper;

import app.device.status.ConnectionState;

import eu.evrolor.cerebro.R;

class ConnectErrorRunnable implements Runnable {
    final ConnectionCallback callback;
    final ConnectionState error;

    ConnectErrorRunnable(ConnectionCallback callback, ConnectionState connectionError) {
        this.callback = callback;
        error = connectionError;
    }

    @Override
    public void run() {
        switch (error) {
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(callback.fragment.activity, R.string.live_connection_failed, true);
                break;
            case FORCE_STOPPED:
                break;
            // Falls back to the method chooser and drops every task pending on the fragment's
            // handler, including a queued relay retry.
            case NOT_FOUND_DEV:
                callback.fragment.installDevice();
                callback.fragment.handler.removeCallbacksAndMessages(null);
                break;
            // Every other state ends here in an unchecked exception on the UI thread.
            default:
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
