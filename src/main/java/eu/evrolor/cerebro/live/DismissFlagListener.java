/*
 * Sets the activity's panelAutoHide flag to true whenever the dialog this listener is attached to
 * is dismissed.
 */
package eu.evrolor.cerebro.live;

import android.content.DialogInterface;

class DismissFlagListener implements DialogInterface.OnDismissListener {
    final WebRTCActivity activity;

    DismissFlagListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.panelAutoHide = true;
    }
}
