/*
 * Retry button handler: it calls startUpgrade again with the activity and strategy held by the
 * owner of the owning ErrorDialogTask.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

class RetryClickListener
        implements DialogInterface.OnClickListener {
    final ErrorDialogTask owner;

    RetryClickListener(ErrorDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.activity.startUpgrade(this.owner.owner.strategy);
    }
}
