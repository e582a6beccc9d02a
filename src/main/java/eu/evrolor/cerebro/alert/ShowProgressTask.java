/*
 * Runnable that shows the activity's shared progress dialog with a message from a string resource.
 * It creates an indeterminate dialog on first use and reuses it with a new message afterwards.
 */
package eu.evrolor.cerebro.alert;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable {
    ShowProgressTask(FullAlertPagerActivity a, int r) {
        this.activity = a;
        this.messageResId = r;
    }

    @Override
    public void run() {
        String s = this.activity.getResources().getString(this.messageResId);
        // Null means no dialog exists yet or DismissProgressTask has cleared it.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = ProgressDialog.show(this.activity.hostActivity, "", s, true);
        } else {
            this.activity.progressDialog.setMessage(s);
            this.activity.progressDialog.show();
        }
    }

    final FullAlertPagerActivity activity;
    final int messageResId;
}
