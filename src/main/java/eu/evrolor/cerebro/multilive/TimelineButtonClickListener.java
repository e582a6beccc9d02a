/*
 * Debounced click listener that forwards a tap to the activity's onClickTimelineButton, so quick
 * repeated taps reach the activity as one call.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimelineButtonClickListener extends DebouncingOnClickListener {
	final MultiRTCLiveActivity$$ViewInjector injector;
	final MultiRTCLiveActivity activity;

	TimelineButtonClickListener(MultiRTCLiveActivity$$ViewInjector injector, MultiRTCLiveActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override public void doClick(View p0) {
		activity.onClickTimelineButton(p0);
	}
}
