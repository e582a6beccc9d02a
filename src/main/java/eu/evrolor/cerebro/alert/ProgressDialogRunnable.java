/*
 * Shows the alert activity's progress dialog with the resource message followed by suffix. The
 * first time it creates an indeterminate dialog with an empty title; while the field stays set, it
 * updates and reshows that dialog.
 */
package eu.evrolor.cerebro.alert;

import android.app.ProgressDialog;

class ProgressDialogRunnable implements Runnable {

    final AlertActivity activity;
    final int messageId;
    final String suffix;

    ProgressDialogRunnable(AlertActivity activity, int messageId, String suffix) {
        this.activity = activity;
        this.messageId = messageId;
        this.suffix = suffix;
    }

    @Override
    public void run() {
        String message = activity.getResources().getString(messageId);
        // DialogDismissRunnable sets the field back to null, so the next run builds a fresh
        // dialog.
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(this.activity, "", message + suffix, true);
        } else {
            activity.progressDialog.setMessage(message + suffix);
            activity.progressDialog.show();
        }
    }
}
