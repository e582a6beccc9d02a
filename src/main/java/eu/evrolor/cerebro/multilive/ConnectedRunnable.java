/*
 * Switches the player UI into its connected state: it hides the progress indicator and percentage
 * text, marks the RTC view connected and sets pendingStart.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

class ConnectedRunnable implements Runnable {
	final RtcVideoFragV2.PeerConnectionObserver fragment;

	ConnectedRunnable(RtcVideoFragV2.PeerConnectionObserver fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.outer.mProgress.setVisibility(View.INVISIBLE);
		fragment.outer.mLoadPercentTxt.setVisibility(View.INVISIBLE);
		fragment.outer.mRtcView.setConnected(true);
		fragment.outer.pendingStart = true;

		// In full screen, a ShowMenuEvent for this amid is posted.
		if (fragment.outer.isFullScreen) fragment.outer.postEvent(new ShowMenuEvent(fragment.outer.amid));
		// Only when recording is supported does the timeline slide down by its own height while
		// fading, and the scrollbar get a scroll listener.
		if (fragment.outer.settings.recordingSupported) {
			fragment.outer.mTimelineLayout.animate().translationY(fragment.outer.mTimelineLayout.getHeight()).alpha(0.0F)
			  .setListener(new TimelineAnimListener(this)
			  );
			fragment.outer.mTimelineScrollbar.setTimelineListener(fragment.outer.new TimelineScrollListener());
		}
	}
}
