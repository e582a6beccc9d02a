/*
 * When its animation ends, runs the adapter's own end handling and then makes the timeline
 * position label visible.
 */
package eu.evrolor.cerebro.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimelineLabelAnimListener extends AnimatorListenerAdapter {
    final WebRTCActivity activity;

    TimelineLabelAnimListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mTimelineLabel.setVisibility(View.VISIBLE);
    }
}
