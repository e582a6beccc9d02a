/*
 * Shows or updates the activity's single progress dialog with the text of a string resource. A new
 * dialog is created only when progressDialog is null, which DismissProgressTask restores after
 * dismissing. Otherwise the existing dialog gets the new message and is shown again.
 */
package eu.evrolor.cerebro.setting;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable {

    final SettingActivity activity;
    final int resId;

    ShowProgressTask(SettingActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        // get title of progress
        String title = activity.getResources().getString(resId);
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(activity.activity, "", title, true);
            // The back key may cancel the dialog, but a touch outside may not, so only a
            // deliberate cancel reaches ProgressCancelListener.
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setCanceledOnTouchOutside(false);

            // cancelling the dialog stops the requests and closes the activity
            activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        } else {
            activity.progressDialog.setMessage(title);
            activity.progressDialog.show();
        }
    }
}
