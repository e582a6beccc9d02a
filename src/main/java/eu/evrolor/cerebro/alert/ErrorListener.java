/*
 * On a playback error for an alert video, logs the codes and deletes the local file. It then tells
 * the user to play again and closes the activity. Returning true marks the error as handled, so
 * the completion listener is not called.
 */
package eu.evrolor.cerebro.alert;

import android.media.MediaPlayer;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.File;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final FullAlertPagerActivity activity;
    final File file;

    ErrorListener(FullAlertPagerActivity a, File b) {
        activity = a;
        file = b;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Logger.logWarn("what: " + what + " extra: " + extra + " file: " + file);
        file.delete();
        UiHelper.showMessageRes(
                activity.context,
                R.string.alert_play_again);
        activity.finish();
        return true;
    }
}
