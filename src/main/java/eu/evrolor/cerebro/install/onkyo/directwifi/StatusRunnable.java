/*
 * Acts on the search outcome on the UI thread. A socket failure shows an error, a missing device
 * switches the fragment to relay install, and a forced stop is ignored.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.UiHelper;
import app.device.status.ConnectionState;

import eu.evrolor.cerebro.R;

class StatusRunnable implements Runnable {
    final StatusListener owner;
    final ConnectionState status;

    StatusRunnable(StatusListener statusListener, ConnectionState connectionState) {
        owner = statusListener;
        status = connectionState;
    }

    @Override
    public void run() {
        switch (status) {
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(owner.fragment.activity, R.string.live_connection_failed, true);
                return;
            case NOT_FOUND_DEV:
                owner.fragment.startRelayInstall();
                // A null token makes removeCallbacksAndMessages drop every pending callback and
                // message on the main handler, not just one kind.
                owner.fragment.mainHandler.removeCallbacksAndMessages(null);
                return;
            case FORCE_STOPPED:
                return;
            default:
                // Any other state throws a RuntimeException on the UI thread.
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
