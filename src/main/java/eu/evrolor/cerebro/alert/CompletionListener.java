/*
 * When alert video playback ends, stops the player and clears the playing flag. It then sets the
 * completed flag and shows the controls, the play button and the thumbnail again.
 */
package eu.evrolor.cerebro.alert;

import android.media.MediaPlayer;
import android.view.View;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final FullAlertPagerActivity activity;

    CompletionListener(FullAlertPagerActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.videoView.stopPlayback();
        activity.showControls(true);
        activity.isPlaying = false;
        activity.isCompleted = true;
        activity.playButton.setVisibility(View.VISIBLE);
        activity.thumbnailView.setVisibility(View.VISIBLE);
    }
}
