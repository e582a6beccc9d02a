/*
 * Dialog click listener that forwards every click to the pager activity's confirmAction. The which
 * argument is ignored, so any button it is attached to confirms.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final FullAlertPagerActivity activity;

    DialogConfirmListener(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.confirmAction();
    }
}
