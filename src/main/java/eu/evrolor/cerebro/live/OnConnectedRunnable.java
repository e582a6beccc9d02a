/*
 * Switches the live screen from loading to connected: hides the progress views, reveals playback
 * controls and the viewer text, marks the video view connected and starts the periodic
 * scroll-timeout task.
 */
package eu.evrolor.cerebro.live;

import android.graphics.Color;
import android.view.View;

import com.evrolor.icam.util.Logger;

class OnConnectedRunnable implements Runnable {
    final WebRTCActivity.PeerListener owner;
    OnConnectedRunnable(WebRTCActivity.PeerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.mProgress.setVisibility(View.INVISIBLE);
        owner.owner.mRtcLoadTxt.setVisibility(View.INVISIBLE);
        owner.owner.mLoadPercentTxt.setVisibility(View.INVISIBLE);

        owner.owner.mRtcView.setBackgroundColor(Color.TRANSPARENT);
        owner.owner.tutorialView.show();
        // The timeline slides down by its own current height while fading out;
        // TimelineShowListener receives the animation's events.
        owner.owner.mTimelineLayout.animate().translationY(owner.owner.mTimelineLayout.getHeight()).alpha(0.0f)
                .setListener(new TimelineShowListener(this));

        owner.owner.mTimelineScrollbar.setTimelineListener(owner.owner.new TimelineScrollListener());
        owner.owner.setFabVisibility(View.VISIBLE);

        // Resolution controls appear only with cloud enabled; otherwise GONE, so they take no
        // layout space.
        if (owner.owner.cloudEnabled) {
            owner.owner.mResolutionIcon.setVisibility(View.VISIBLE);
            owner.owner.mResolutionLayout.setVisibility(View.VISIBLE);
        } else {
            owner.owner.mResolutionIcon.setVisibility(View.GONE);
            owner.owner.mResolutionLayout.setVisibility(View.GONE);
        }
        owner.owner.updateTimelineButton();

        owner.owner.mDisplayerViewerTxt.setVisibility(View.VISIBLE);

        owner.owner.mRtcView.setConnected(true);

        if (owner.owner.sessionTimer != null) {
            // ScrollTimeoutTask is scheduled with delay and period both 1000; without a timer it
            // is only logged, not scheduled.
            owner.owner.sessionTimer.schedule(owner.owner.new ScrollTimeoutTask(), 1000, 1000);
        } else {
            Logger.logError("mControlPanelTimer is null. Unexpected case.");
        }
    }
}
