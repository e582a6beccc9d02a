/*
 * Starts alert video playback once the player is prepared. It sets the playing state and logs the
 * video size and aspect ratio. It then hides the loading indicator and progress text and shows the
 * video with its controls.
 */
package eu.evrolor.cerebro.alert;

import android.media.MediaPlayer;
import android.view.View;

import com.evrolor.icam.util.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final FullAlertPagerActivity activity;

    PreparedListener(FullAlertPagerActivity a) {
        activity = a;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.isPlaying = true;
        activity.isCompleted = false;

        Logger.buildLogMessage("Video width: " + player.getVideoWidth());
        Logger.buildLogMessage("Video height: " + player.getVideoHeight());
        // This is float division, so a height of zero gives Infinity or NaN in the log rather than
        // an exception.
        Logger.buildLogMessage("Video ratio: " + (float) player.getVideoWidth() / player.getVideoHeight());

        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.progressText.setVisibility(View.INVISIBLE);

        activity.videoView.setVisibility(View.VISIBLE);
        activity.videoView.start();
        activity.showControls(true);
    }

}
