/*
 * Shows the fragment's timeline progress view and switches the timeline scrollbar to
 * non-interactive until something else turns it back on.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

class ProgressShowTask implements Runnable {

    final RtcVideoFragV2 fragment;

    ProgressShowTask(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mTimelineProgress.setVisibility(View.VISIBLE);
        fragment.mTimelineScrollbar.setInteractive(false);
    }
}
