/*
 * Dialog click handler that, whenever the fragment's settings report motion tracking as supported,
 * logs and posts an EnableAutoTrackEvent for the fragment's amid; otherwise the click does
 * nothing.
 */
package eu.evrolor.cerebro.multilive;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;

class AutoTrackingCancelListener implements DialogInterface.OnClickListener {

    final RtcVideoFragV2 fragment;

    AutoTrackingCancelListener(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (fragment.settings.motionTrackingSupported) {
            Logger.logDebug("Turn on auto tracking");
            MainThreadProvider.getInstance().post(new EnableAutoTrackEvent(fragment.amid));
        }
    }
}
