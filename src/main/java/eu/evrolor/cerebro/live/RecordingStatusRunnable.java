/*
 * Reaches the activity through the data channel listener and sets the playback label. It toggles
 * two-way audio when the settings report it on.
 */
package eu.evrolor.cerebro.live;

import app.mainthread.MainThreadProvider;
import app.media.VideoSize;
import eu.evrolor.cerebro.R;

/**
 * Shows the recording status and posts the size of the recorded video.
 */
class RecordingStatusRunnable implements Runnable {
    private final WebRTCActivity.DataChannelListener activity;

    private final int width;
    private final int height;

    RecordingStatusRunnable(WebRTCActivity.DataChannelListener parent, int width, int height) {
        this.activity = parent;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The activity is reached through the listener's activity field, so the listener must
        // still refer to a live activity.
        WebRTCActivity context = this.activity.activity;
        context.mPlaybackModeTxt.setText(context.getString(R.string.timeline_status_rec));

        if (context.settings.twowayAudioOn) {
            context.toggleTwoWayAudio();
        }

        // Either dimension being zero skips the post, so 1920 by 0 posts nothing while 1280 by 720
        // posts a VideoSize.
        if (width != 0 && height != 0) {
            MainThreadProvider.getInstance().post(new VideoSize(width, height));
        }
    }
}
