/*
 * A TimerTask that clears the LiveFragment's busy flag, reached through the callback chain, on the
 * fragment's timer thread.
 */
package eu.evrolor.cerebro.live;

import java.util.TimerTask;

class ResetFlagTask
        extends TimerTask {
    final ResetFlagCallback callback;

    ResetFlagTask(ResetFlagCallback paramResetFlagCallback) {
        callback = paramResetFlagCallback;
    }

    @Override
    public void run() {
        this.callback.parent.owner.busy = false;
    }
}
