/*
 * Runnable that shows the timeline progress row and turns off interaction with the timeline
 * scrollbar.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

class ShowTimelineRunnable implements Runnable {
    final WebRTCActivity activity;

    ShowTimelineRunnable(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void run() {
        activity.mTimelineProgress.setVisibility(View.VISIBLE);
        activity.mTimelineScrollbar.setInteractive(false);
    }
}
