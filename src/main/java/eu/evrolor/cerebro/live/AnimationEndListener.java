package eu.evrolor.cerebro.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends AnimatorListenerAdapter {
    final WebRTCActivity activity;

    AnimationEndListener(WebRTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        activity.setFabVisibility(View.VISIBLE);
    }
}
