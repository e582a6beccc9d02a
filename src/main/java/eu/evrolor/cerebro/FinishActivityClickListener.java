/*
 * Dialog button handler that finishes the activity held by the error-dialog runnable that built
 * it, so acknowledging the error closes the screen.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final ShowErrorDialogRunnable owner;

    FinishActivityClickListener(ShowErrorDialogRunnable owner) {
        this.owner = owner;
    } 
    
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    } 
}
