/*
 * Runs when the user cancels the progress dialog created by ShowProgressTask. It sets
 * userCancelled first, so BatchSettingListener ignores a batch result that is still arriving. It
 * then cancels every request and finishes the activity.
 */
package eu.evrolor.cerebro.setting;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ShowProgressTask task;

    ProgressCancelListener(ShowProgressTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // user cancel progress
        task.activity.userCancelled = true;

        // disconnect all of request
        task.activity.requestManager.cancelAll();

        // close activity
        task.activity.finish();
    }
}
