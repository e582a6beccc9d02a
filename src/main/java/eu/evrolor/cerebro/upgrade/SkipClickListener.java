/*
 * Skip button of MinimalUpgradingActivity's confirm dialog. It finishes with RESULT_OK, the same
 * code a completed upgrade returns.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

class SkipClickListener
        implements DialogInterface.OnClickListener {
    final MinimalUpgradingActivity activity;

    SkipClickListener(MinimalUpgradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishOk();
    }
}
