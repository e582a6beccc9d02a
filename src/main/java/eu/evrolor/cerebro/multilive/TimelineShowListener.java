/*
 * When the animation it listens to ends, shows the fragment's timeline label and then turns the
 * timeline UI state on.
 */
package eu.evrolor.cerebro.multilive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimelineShowListener extends AnimatorListenerAdapter {

    final RtcVideoFragV2 fragment;

    TimelineShowListener(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator anim) {
        // The adapter's onAnimationEnd is empty, so this call has no effect here.
        super.onAnimationEnd(anim);
        fragment.mTimelineLabel.setVisibility(View.VISIBLE);
        fragment.mRtcView.setTimeLineUIState(true);
    }
}
