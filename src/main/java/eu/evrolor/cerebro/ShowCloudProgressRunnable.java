/*
 * Shows the given string resource in the cloud activity's progress dialog. The dialog is
 * indeterminate and cannot be cancelled.
 */
package eu.evrolor.cerebro;

import android.app.ProgressDialog;

class ShowCloudProgressRunnable implements Runnable {
    final CloudActivity activity;

    final int messageResId;

    ShowCloudProgressRunnable(CloudActivity activity, int messageResId) {
        this.activity = activity;

        this.messageResId = messageResId;
    } 
    
    public void run() {
        // A held dialog only gets its message replaced and is shown again, so repeated calls reuse
        // one dialog until the dismiss runnable nulls the field.
        if(this.activity.progressDialog == null) {
            this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getResources().getString(this.messageResId), true, false);
        } else {
            this.activity.progressDialog.setMessage(this.activity.getResources().getString(this.messageResId));
            this.activity.progressDialog.show();
        } 
    } 
}
