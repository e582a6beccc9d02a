/*
 * While it holds the timeCells lock, it hands the cells to the timeline scrollbar. Unless the
 * activity is finishing or destroyed, it then starts an AlertListTask that reports back to a new
 * S3HistoryCallback.
 */
package eu.evrolor.cerebro.live;

import app.auth.s3.AlertListTask;

/**
* Updates the timeline with the time cells and loads the alert history
*/
class TimelineRefreshRunnable implements Runnable {
    final WebRTCActivity.S3HistoryCallback activityRef;

    TimelineRefreshRunnable(WebRTCActivity.S3HistoryCallback activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        synchronized (activityRef.webRtc.timeCells) {
            activityRef.webRtc.mTimelineScrollbar.setTimeCells(activityRef.webRtc.timeCells);
            // The alert task is not started for an activity that is finishing or destroyed, but
            // the scrollbar is still updated.
            if (!activityRef.webRtc.isFinishing() && !activityRef.webRtc.isDestroyed()) {
                new AlertListTask(activityRef.webRtc.s3Session, false, activityRef.webRtc
                        .new S3HistoryCallback()).execute();
            }
        }
    }
}
