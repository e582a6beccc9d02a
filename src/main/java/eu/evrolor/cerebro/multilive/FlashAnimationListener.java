package eu.evrolor.cerebro.multilive;

import android.view.View;
import android.view.animation.Animation;

/** The screenshot's flash over a camera's video: hidden once it has played. */
class FlashAnimationListener implements Animation.AnimationListener {
    final RtcVideoFragV2 fragment;

    FlashAnimationListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mFlashView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
