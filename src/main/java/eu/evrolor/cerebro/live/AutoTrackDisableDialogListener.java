/*
 * Dialog click handler: when the activity's settings report motion tracking support, it posts an
 * AutoTrackStartEvent through the main-thread provider. Otherwise a click does nothing.
 */
package eu.evrolor.cerebro.live;

import android.content.DialogInterface;
import android.util.Log;
import app.mainthread.MainThreadProvider;

class AutoTrackDisableDialogListener implements DialogInterface.OnClickListener {
    final WebRTCActivity activity;

    AutoTrackDisableDialogListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.settings.motionTrackingSupported) {
            Log.i(WebRTCActivity.TAG, "Turn on auto tracking");
            MainThreadProvider.getInstance().post(new AutoTrackStartEvent());
        }
    }
}
