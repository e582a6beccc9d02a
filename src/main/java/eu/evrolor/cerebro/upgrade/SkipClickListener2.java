/*
 * Negative-button handler for the error dialog: whatever button index arrives, it finishes the
 * activity through finishOk.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

class SkipClickListener2 implements DialogInterface.OnClickListener {
    final ErrorDialogTask owner;

    SkipClickListener2(ErrorDialogTask errordialogtask) {
        super();
        owner = errordialogtask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.owner.activity.finishOk();
    }
}
