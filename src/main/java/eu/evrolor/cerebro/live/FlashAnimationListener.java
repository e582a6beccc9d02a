/*
 * Animation listener whose only effect is to hide the activity's flash overlay when the animation
 * ends. The start and repeat callbacks are empty.
 */
package eu.evrolor.cerebro.live;

import android.view.View;
import android.view.animation.Animation;

class FlashAnimationListener implements Animation.AnimationListener {
    final WebRTCActivity activity;

    FlashAnimationListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the frame from layout as well as hiding it.
        activity.mFlashView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
