/*
 * When the timeline animation started on connect ends, makes the timeline layout visible. It
 * reaches the layout through the ConnectedRunnable that created it.
 */
package eu.evrolor.cerebro.multilive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimelineAnimListener extends AnimatorListenerAdapter {
	final ConnectedRunnable owner;

	TimelineAnimListener(ConnectedRunnable owner) {
		this.owner = owner;
	}

	@Override public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);

		owner.fragment.outer.mTimelineLayout.setVisibility(View.VISIBLE);
	}
}
