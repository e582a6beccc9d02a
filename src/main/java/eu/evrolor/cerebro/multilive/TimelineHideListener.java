/*
 * When the animation it listens to ends, turns the fragment's timeline UI state off and only then
 * posts a HideTimelineRequest for its amid.
 */
package eu.evrolor.cerebro.multilive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimelineHideListener extends AnimatorListenerAdapter {

    final RtcVideoFragV2 fragment;

    TimelineHideListener(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator anim) {
        fragment.mRtcView.setTimeLineUIState(false);
        fragment.postEvent(new HideTimelineRequest(fragment.amid));
    }
}
