/*
 * Runs when the user cancels the progress dialog. It sets busy, so the fetch and load callbacks
 * drop later results, and it cancels all pending schedule requests.
 */
package eu.evrolor.cerebro.schedule;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ShowProgressRunnable owner;

    ProgressCancelListener(ShowProgressRunnable o) {
        owner = o;
    }

    @Override public void onCancel(DialogInterface dialog) {
        owner.activity.busy = true;
        owner.activity.scheduleManager.cancelAll();
    }
}
