/*
 * Sets a panel's visibility around an animation. When visibility is VISIBLE, the target is set to
 * GONE as the animation ends. When it is GONE, the target is made VISIBLE as the animation starts,
 * so the view is shown while it animates in.
 */
package eu.evrolor.cerebro.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimListener extends AnimatorListenerAdapter {
    final FullAlertPagerActivity activity;
    final int visibility;
    final View target;

    VisibilityAnimListener(FullAlertPagerActivity a, int b, View c) {
        activity = a;
        visibility = b;
        target = c;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (visibility == View.VISIBLE) {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visibility == View.GONE) {
            target.setVisibility(View.VISIBLE);
        }
        super.onAnimationEnd(animation);
    }
}
