package eu.evrolor.cerebro.live;

import android.content.DialogInterface;
import android.util.Log;

import eu.evrolor.cerebro.multilive.ZoneEvent;

class AutoTrackEnableDialogListener implements DialogInterface.OnClickListener {
    final WebRTCActivity activity;

    AutoTrackEnableDialogListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.settings.hasActivityZone) {
            activity.previousBlockoutMode =activity.settings.blockoutMode;
            activity.zones.clear();
            e.a.a.c_2.a().a(new ZoneEvent(
                    activity.deviceId,
                    activity.mActivityZoneView.toPixelArray(activity.zones)));
            Log.i(WebRTCActivity.TAG, "Turn on auto tracking");
            if (activity.settings.autoTrackRequested && !activity.settings.pendingAutoTrack)
                activity.settings.pendingAutoTrack = true;
        }
        else {
            e.a.a.c_2.a().a(new CommandEvent(233876927, 0));
            if (activity.settings.autoTrackRequested) {
                Log.i(WebRTCActivity.TAG, "Turn on auto tracking");
                e.a.a.c_2.a().a(new AutoTrackStartEvent());
            }
        }
    }
}
