/*
 * Reacts to the end of an animation by setting the owning WebRTCActivity's floating action button
 * to VISIBLE, so the button reappears only after the animation stops.
 */
package eu.evrolor.cerebro.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener2
        extends AnimatorListenerAdapter {
    final WebRTCActivity activity;

    AnimationEndListener2(WebRTCActivity paramWebRTCActivity) {
        activity = paramWebRTCActivity;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        this.activity.setFabVisibility(View.VISIBLE);
    }
}
