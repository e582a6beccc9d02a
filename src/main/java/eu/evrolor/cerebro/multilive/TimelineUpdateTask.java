/*
 * Refreshes the fragment's timeline. It closes any open interval at the current second as a
 * TimeCell, hands the cell list to the scrollbar, makes the scrollbar interactive and hides the
 * progress indicator. On entry to the ACTIVE state it also schedules the timeline to hide.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import java.util.Date;
import java.util.Map;

import com.evrolor.icam.uiwidget.timeline.TimeCell;

class TimelineUpdateTask implements Runnable {

    final RtcVideoFragV2 fragment;
    TimelineUpdateTask(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hasOpenInterval) {
            // Time is in epoch seconds. For example, start 1000 and now 1060 gives a cell
            // 1000–1060, and the next interval then starts at 1060.
            long theEnd = new Date().getTime() / 1000;
            synchronized (fragment.timeCells) {
                TimeCell cell = new TimeCell(fragment.intervalStartSec, theEnd);
                fragment.timeCells.add(cell);
            }
            fragment.intervalStartSec = theEnd;
        }

        // Uses the same lock as the add above, so code that locks timeCells never sees it change
        // during the hand-off.
        synchronized (fragment.timeCells) {
            fragment.mTimelineScrollbar.setTimeCells(fragment.timeCells);
        }

        fragment.mTimelineScrollbar.setInteractive(true);
        fragment.mTimelineProgress.setVisibility(View.GONE);

        // Runs only when changing to ACTIVE: it records the scroll time and schedules
        // HideTimelineRunnable after 5 × 1000 ms.
        if (fragment.playbackState != RtcVideoFragV2.PlaybackState.ACTIVE) {
            fragment.playbackState = RtcVideoFragV2.PlaybackState.ACTIVE;

            fragment.lastScrollTime = new Date().getTime();

            fragment.postDelayed(fragment.new HideTimelineRunnable(), 5 * 1000);
        }

        Map.Entry<Long, Boolean> tc = fragment.mTimelineScrollbar.getFirstTimeCell();
        // Lets the scrollbar reach one hour (3600 s) before the earliest cell.
        if (tc != null)
            fragment.mTimelineScrollbar.setMinSeconds(tc.getKey() - 3600);

    }
}
