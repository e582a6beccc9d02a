/*
 * Hides the live control panel with INVISIBLE, which keeps its layout space, unless a timeline
 * query has started; in that case the panel stays as it is.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

class HideControlPanelTask
        implements Runnable {
    final WebRTCActivity.ScrollTimeoutTask owner;

    HideControlPanelTask(WebRTCActivity.ScrollTimeoutTask paramScrollTimeoutTask) {
        owner = paramScrollTimeoutTask;
    }

    @Override
    public void run() {
        WebRTCActivity activity = this.owner.activity;
        if (!activity.queryStarted) {
            activity.mLiveControlPanel.setVisibility(View.INVISIBLE);
        }
    }
}
