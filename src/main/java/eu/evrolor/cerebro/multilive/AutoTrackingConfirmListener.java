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
            fragment.hasPendingState = fragment.settings.alertZoneSetting;

            fragment.zoneRects.clear();
            MainThreadProvider.getInstance().post(new ZoneEvent(fragment.amid, fragment.mActivityZoneView.toZoneArray(fragment.zoneRects)));

            Logger.logDebug("Turn on auto tracking");
            if (fragment.settings.autoTrackingSupported && !fragment.settings.autoTrackingOn) {
                fragment.settings.autoTrackingOn = true;
            }
        } else {
            MainThreadProvider.getInstance().post(new CommandValueEvent(fragment.amid, 0xdf0adbf, 0));
            if (fragment.settings.autoTrackingSupported) {
                Logger.logDebug("Turn on auto tracking");
                MainThreadProvider.getInstance().post(new EnableAutoTrackingEvent(fragment.amid));
            }
        }
    }
}
