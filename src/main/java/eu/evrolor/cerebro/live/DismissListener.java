package eu.evrolor.cerebro.live;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final WebRTCActivity activity;

    DismissListener(WebRTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.panelAutoHide = true;
    }
}
