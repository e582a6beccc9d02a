/*
 * Through the activity that owns the data channel listener, sets the playback mode label to the
 * timeline_status_live text and shows the timeline_live toast.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ShowLiveModeTask
        implements Runnable {
    final WebRTCActivity.DataChannelListener owner;

    ShowLiveModeTask(WebRTCActivity.DataChannelListener paramDataChannelListener) {
        owner = paramDataChannelListener;
    }

    @Override
    public void run() {
        this.owner.activity.mPlaybackModeTxt.setText(this.owner.activity.getString(R.string.timeline_status_live));
        UiHelper.showToastRes(this.owner.activity, R.string.timeline_live);
    }
}
