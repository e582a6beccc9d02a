/*
 * Runs when the reveal animation ends. It makes the live controls on the activity visible and then
 * refreshes the timeline button.
 */
package eu.evrolor.cerebro.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ControlsRevealListener extends AnimatorListenerAdapter {
    final WebRTCActivity activity;

    ControlsRevealListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mFabMenu.setVisibility(View.VISIBLE);
        activity.mResolutionLayout.setVisibility(View.VISIBLE);
        activity.mLayoutTimelineBtn.setVisibility(View.VISIBLE);
        activity.mDisplayerViewerTxt.setVisibility(View.VISIBLE);
        // The FAB is set to GONE while the zone view is editing and to VISIBLE otherwise.
        activity.setFabVisibility(activity.mActivityZoneView.isEditing() ? View.GONE : View.VISIBLE);
        // Called last, after all the visibility changes above.
        activity.updateTimelineButton();
    }
}
