package eu.evrolor.cerebro.live;

import app.mainthread.MainThreadProvider;
import app.media.Point2;
import eu.evrolor.cerebro.R;

/**
 * Shows the recording status and posts the recording time range.
 */
class RecordingStatusRunnable implements Runnable {
    private final WebRTCActivity.DataChannelListener activity;

    private final int globalRecordingStartTime;
    private final int globalRecordingEndTime;

    RecordingStatusRunnable(WebRTCActivity.DataChannelListener parent, int startRec, int endRec) {
        this.activity = parent;
        this.globalRecordingStartTime = startRec;
        this.globalRecordingEndTime = endRec;
    }

    @Override
    public void run() {
        WebRTCActivity context = this.activity.activity;
        context.mPlaybackModeTxt.setText(context.getString(R.string.timeline_status_rec));

        if (context.settings.twowayAudioOn) {
            context.toggleTwoWayAudio();
        }

        if (globalRecordingStartTime != 0 && globalRecordingEndTime != 0) {
            // Post the recording time range
            MainThreadProvider.getInstance().post(new Point2(globalRecordingStartTime, globalRecordingEndTime));
        }
    }
}
