/*
 * Handles the OK button of the confirmation dialog raised by BusinessAnalyticsToggleListener. When
 * pressed, it passes the checked state captured at construction to the owner's fragment through
 * publishChanges.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

class ApplyFlagOkListener implements DialogInterface.OnClickListener {

    final BusinessAnalyticsToggleListener owner;
    final boolean checked;

    ApplyFlagOkListener(
            BusinessAnalyticsToggleListener businessanalyticstogglelistener,
            boolean flag) {
        owner = businessanalyticstogglelistener;
        checked = flag;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.frag.publishChanges(checked);
    }
}
