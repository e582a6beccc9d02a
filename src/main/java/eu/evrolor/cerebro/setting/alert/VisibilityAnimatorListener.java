/*
 * Animator listener that changes a view's visibility at the start or end of an animation,
 * depending on targetVisibility.
 */
package eu.evrolor.cerebro.setting.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);

    // A VISIBLE target sets the view to GONE once the animation ends; other values leave the view
    // as it is.
    if (targetVisibility == View.VISIBLE) {
      view.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {

    // A GONE target makes the view VISIBLE as the animation starts, so it can be seen while the
    // animation runs.
    if (targetVisibility == View.GONE) {
      view.setVisibility(View.VISIBLE);
    }
    super.onAnimationEnd(animation);
  }

  VisibilityAnimatorListener(FaceVerifyActivity activity, int targetVisibility, View view) {
    super();
    this.activity = activity;
    this.targetVisibility = targetVisibility;
    this.view = view;
  }

  final FaceVerifyActivity activity;
  final int targetVisibility;
  final View view;

}
