/*
 * Shows a progress dialog with the given message. It creates the dialog on first use, and later
 * runs only change the text and show it again.
 */
package eu.evrolor.cerebro.schedule;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {

    final ScheduleActivity activity;

    final int messageId;

    ShowProgressRunnable(ScheduleActivity a, int mid) {
        activity = a;
        messageId = mid;
    }

    @Override public void run() {
        if (activity.progressDialog == null) {
            // The dialog is created as indeterminate and not cancelable, then made cancelable by
            // back press but not by an outside touch. A cancel calls ProgressCancelListener.
            activity.progressDialog =
                    ProgressDialog.show(activity.activity, ""
                            , activity.getResources().getString(messageId), true, false);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        } else {
            activity.progressDialog.setMessage(
                    activity.getResources().getString(messageId));
            activity.progressDialog.show();
        }
    }

}
