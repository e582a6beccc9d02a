/*
 * Dialog click handler for turning auto tracking on, with two paths chosen by whether zones are
 * editable. With editable zones it saves the current zone mode, clears the zone list, publishes
 * the emptied zones for this device and sets motionTrackingOn locally when tracking is supported.
 * Without editable zones it posts a command event and, when tracking is supported, an
 * AutoTrackStartEvent.
 */
package eu.evrolor.cerebro.live;

import android.content.DialogInterface;
import android.util.Log;

import eu.evrolor.cerebro.multilive.ZoneEvent;
import app.mainthread.MainThreadProvider;

class AutoTrackEnableDialogListener implements DialogInterface.OnClickListener {
    final WebRTCActivity activity;

    AutoTrackEnableDialogListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.settings.zoneEditable) {
            // The activity-zone setting is copied into previousBlockoutMode before the zone list
            // is wiped.
            activity.previousBlockoutMode =activity.settings.activityZoneEnabled;
            activity.zones.clear();
            // The zones are cleared first, so this ZoneEvent carries the pixel array of an empty
            // zone list.
            MainThreadProvider.getInstance().post(new ZoneEvent(
                    activity.deviceId,
                    activity.mActivityZoneView.toPixelArray(activity.zones)));
            Log.i(WebRTCActivity.TAG, "Turn on auto tracking");
            // This only flips the local flag; nothing is posted on this path.
            if (activity.settings.motionTrackingSupported && !activity.settings.motionTrackingOn)
                activity.settings.motionTrackingOn = true;
        }
        else {
            MainThreadProvider.getInstance().post(new CommandEvent(233876927, 0));
            if (activity.settings.motionTrackingSupported) {
                Log.i(WebRTCActivity.TAG, "Turn on auto tracking");
                MainThreadProvider.getInstance().post(new AutoTrackStartEvent());
            }
        }
    }
}
