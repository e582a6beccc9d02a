/*
 * Shows an error-titled dialog with the given message. Its OK button finishes the cloud activity,
 * so acknowledging the error leaves the screen.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

class ShowErrorDialogRunnable implements Runnable {
    final CloudActivity activity;

    final int messageResId;

    ShowErrorDialogRunnable(CloudActivity activity, int messageResId) {
        this.activity = activity;

        this.messageResId = messageResId;
    } 
    
    public void run() {
        UiHelper.showDialog(this.activity, this.activity.getResources().getString(R.string.common_error), this.activity.getResources().getString(this.messageResId), android.R.string.ok, new FinishActivityClickListener(this), 0, null, 0, null);
    } 
}
