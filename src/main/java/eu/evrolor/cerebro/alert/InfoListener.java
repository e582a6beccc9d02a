/*
 * Logs each media player info code for the alert video and returns true to mark it handled. No
 * other code reacts to these events.
 */
package eu.evrolor.cerebro.alert;

import android.media.MediaPlayer;

import com.evrolor.icam.util.Logger;

class InfoListener implements MediaPlayer.OnInfoListener {
    final FullAlertPagerActivity activity;

    InfoListener(FullAlertPagerActivity a) {
        activity = a;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.buildLogMessage("What: " + what);
        return true;
    }
}
