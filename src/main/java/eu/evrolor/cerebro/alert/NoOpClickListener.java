/*
 * A dialog click handler with an empty body; the stored activity is never read.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(FullAlertPagerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface d, int n) {}

    final FullAlertPagerActivity activity;
}
