/*
 * Shows the given string resource in the main menu's indeterminate progress dialog. The dialog is
 * created the first time and afterwards updated and shown again.
 */
package eu.evrolor.cerebro;

import android.app.ProgressDialog;

class ShowMainMenuProgressRunnable implements Runnable {
    final MainMenuActivity activity;

    final int messageResId;

    ShowMainMenuProgressRunnable(MainMenuActivity activity, int messageResId) {
        this.activity = activity;

        this.messageResId = messageResId;
    } 
    
    public void run() {
        // The text is resolved once and used for both branches.
        String progressText = this.activity.getResources().getString(this.messageResId);
        if(this.activity.progressDialog == null) {
            // The new dialog is created on activity.activity rather than on the main menu itself.
            this.activity.progressDialog = ProgressDialog.show(this.activity.activity, "", progressText, true);
        } else {
            this.activity.progressDialog.setMessage(progressText);
            this.activity.progressDialog.show();
        } 
    } 
}
