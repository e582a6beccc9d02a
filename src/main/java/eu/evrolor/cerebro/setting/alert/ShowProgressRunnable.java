/*
 * Shows the activity's progress dialog with a message from a string resource. The first run
 * creates the dialog as indeterminate, cancelable with back but not by an outside touch, and with
 * CancelDialogListener as its cancel handler. Later runs update the message and show the same
 * dialog.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.ProgressDialog;

class ShowProgressRunnable
        implements Runnable {
    @Override
    public void run() {
        // The message is resolved before the branch so that both paths use the same text.
        String message = activity.getResources().getString(messageResId);
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(
                    activity.activity,
                    "",
                    message,
                    true);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.setOnCancelListener(new CancelDialogListener(this));

        } else {
            activity.progressDialog.setMessage(message);
            activity.progressDialog.show();
        }
    }

    ShowProgressRunnable(FaceVerifyActivity activity, int messageResId) {
        super();
        this.activity = activity;
        this.messageResId = messageResId;
    }

    final FaceVerifyActivity activity;
    final int messageResId;

}
