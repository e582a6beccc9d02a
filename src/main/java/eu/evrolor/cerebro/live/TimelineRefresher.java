/*
 * Completes a timeline query. It clears queryStarted, closes any open interval into a cell ending
 * now, gives the cell list to the scrollbar, enables the scrollbar and hides the progress bar. It
 * then arms the hide timer when the timeline first turns ACTIVE, and sets the scrollbar's lower
 * bound.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import com.evrolor.icam.uiwidget.timeline.TimeCell;

import java.util.Date;
import java.util.Map;

class TimelineRefresher
        implements Runnable {
    final WebRTCActivity activity;

    TimelineRefresher(WebRTCActivity paramWebRTCActivity) {
        activity = paramWebRTCActivity;
    }

    @Override
    public void run() {
        this.activity.queryStarted = false;
        // An open interval is cut at the current second and restarted there. For example, start
        // 1000 and now 1600 give a cell [1000, 1600], and the start becomes 1600.
        if (this.activity.hasOpenInterval) {
            long currentEpoch = new Date().getTime() / 1000L;
            synchronized (this.activity.timeCells) {
                this.activity.timeCells.add(new TimeCell(this.activity.intervalStartSec, currentEpoch));
            }
            this.activity.intervalStartSec = currentEpoch;
        }

        synchronized (this.activity.timeCells) {
            this.activity.mTimelineScrollbar.setTimeCells(this.activity.timeCells);
        }
        this.activity.mTimelineScrollbar.setInteractive(true);
        this.activity.mTimelineProgress.setVisibility(View.GONE);
        // Only the switch into ACTIVE queues HideControlsTask, 8000 ms later, so later refreshes
        // add no extra runs.
        if (this.activity.timelineState != WebRTCActivity.TimelineState.ACTIVE) {
            this.activity.timelineState = WebRTCActivity.TimelineState.ACTIVE;
            this.activity.lastInteractionTime = new Date().getTime();
            this.activity.postDelayedOnLooper(this.activity.new HideControlsTask(), 8000);
        }

        Map.Entry<Long, Boolean> firstTimeCell = this.activity.mTimelineScrollbar.getFirstTimeCell();
        // With no first cell, the lower bound is left unchanged.
        if (firstTimeCell != null) {
            // The two 1800 s offsets make 3600 s, so a first cell at 10000 gives a minimum of
            // 6400.
            this.activity.mTimelineScrollbar.setMinSeconds((firstTimeCell.getKey() - 1800L - 1800L));
        }
    }
}
