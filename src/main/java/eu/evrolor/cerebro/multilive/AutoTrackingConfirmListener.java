/*
 * Dialog click handler with two paths chosen by activityZoneEnabled: with zones on, it clears and
 * posts the zone list and flags motion tracking on locally; with zones off, it posts a motor
 * command and, if supported, an EnableAutoTrackEvent.
 */
package eu.evrolor.cerebro.multilive;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;

class AutoTrackingConfirmListener implements DialogInterface.OnClickListener {

    final RtcVideoFragV2 fragment;

    AutoTrackingConfirmListener(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (fragment.settings.activityZoneEnabled) {
            // Inside this branch the flag is true, so hasPendingState becomes true;
            // ZoneSettingCallback copies it back into the settings on failure.
            fragment.hasPendingState = fragment.settings.activityZoneEnabled;

            // Clearing first means the posted ZoneEvent is built from an empty rectangle list.
            fragment.zoneRects.clear();
            MainThreadProvider.getInstance().post(new ZoneEvent(fragment.amid, fragment.mActivityZoneView.toPixelArray(fragment.zoneRects)));

            Logger.logDebug("Turn on auto tracking");
            if (fragment.settings.motionTrackingSupported && !fragment.settings.motionTrackingOn) {
                // Only the local flag changes here; unlike the else branch, no
                // EnableAutoTrackEvent is posted.
                fragment.settings.motionTrackingOn = true;
            }
        } else {
            MainThreadProvider.getInstance().post(new MotorCommandEvent(fragment.amid, 0xdf0adbf, 0));
            if (fragment.settings.motionTrackingSupported) {
                Logger.logDebug("Turn on auto tracking");
                MainThreadProvider.getInstance().post(new EnableAutoTrackEvent(fragment.amid));
            }
        }
    }
}
