/*
 * Recolours the timeline button text from the device's user count: more than one user gets the
 * disable colour, while zero or one gets the normal colour.
 */
package eu.evrolor.cerebro.live;

import eu.evrolor.cerebro.R;

class UpdateTimelineColorRunnable implements Runnable {
    final WebRTCActivity.RelayChannelHandler owner;
    UpdateTimelineColorRunnable(WebRTCActivity.RelayChannelHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.deviceUserCount > 1) {
            owner.owner.mBtnTimeline.setTextColor(owner.owner.getResources().getColor(R.color.timeline_text_disable_color));
        } else {
            owner.owner.mBtnTimeline.setTextColor(owner.owner.getResources().getColor(R.color.timeline_text_color));
        }
    }
}
