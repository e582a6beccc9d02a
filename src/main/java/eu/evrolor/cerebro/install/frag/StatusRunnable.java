/*
 * Handles a search result state on the UI thread. FORCE_STOPPED does nothing, NOT_FOUND_DEV and
 * CREATE_SOCKET_FAILED show failure or error UI, and any other state throws.
 */
package eu.evrolor.cerebro.install.frag;

import eu.evrolor.cerebro.R;

import app.device.status.ConnectionState;

import com.evrolor.icam.util.UiHelper;

/* package */ class StatusRunnable implements Runnable {
    final StatusCallback owner;
    final ConnectionState status;

    /* package */ StatusRunnable(StatusCallback owner, ConnectionState status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        switch (status) {
            case FORCE_STOPPED:
                // nothing to do
                break;
            case NOT_FOUND_DEV:
                owner.frag.showFailure();
                // A null token removes every pending callback and message on the fragment's
                // handler, so nothing queued runs after the failure is shown.
                owner.frag.handler.removeCallbacksAndMessages(null);
                break;
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(owner.frag.activity, R.string.live_connection_failed, true);
                break;
            default:
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
