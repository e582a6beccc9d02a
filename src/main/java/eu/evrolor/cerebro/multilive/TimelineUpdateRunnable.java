/*
 * Pushes the latest time cells into the timeline scrollbar while holding the timeCells lock. If
 * the fragment is still visible and not being removed, it then starts another AlertListTask with a
 * fresh S3TimelineListener.
 */
package eu.evrolor.cerebro.multilive;

import app.auth.s3.AlertListTask;

class TimelineUpdateRunnable implements Runnable {
	final RtcVideoFragV2.S3TimelineListener fragment;

	TimelineUpdateRunnable(RtcVideoFragV2.S3TimelineListener fragment) {
		this.fragment = fragment;
	}

	public void run() {
		synchronized (fragment.outer.timeCells) {
			fragment.outer.mTimelineScrollbar.setTimeCells(fragment.outer.timeCells);

			if (!fragment.outer.isVisible() || fragment.outer.isRemoving()) return;

			new AlertListTask(fragment.outer.s3Target, false, fragment.outer.new S3TimelineListener()).execute();
		}
	}
}
