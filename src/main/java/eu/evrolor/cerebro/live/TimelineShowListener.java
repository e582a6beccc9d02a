/*
 * Animator listener that makes the timeline layout visible once the animation ends; the layout is
 * reached through three owner links starting from the connected runnable.
 */
package eu.evrolor.cerebro.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimelineShowListener extends AnimatorListenerAdapter {
    final OnConnectedRunnable owner;

    TimelineShowListener(OnConnectedRunnable runnable){
        owner=runnable;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.owner.owner.mTimelineLayout.setVisibility(View.VISIBLE);
    }
}
