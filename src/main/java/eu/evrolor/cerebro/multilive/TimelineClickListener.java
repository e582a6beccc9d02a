/*
 * Routes a debounced tap to the activity's onClickTimelineButton and passes the tapped view along;
 * this is the same handler the timeline button listener calls.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimelineClickListener extends DebouncingOnClickListener {
	final MultiRTCLiveActivity$$ViewInjector injector;
	final MultiRTCLiveActivity activity;

	TimelineClickListener(MultiRTCLiveActivity$$ViewInjector injector, MultiRTCLiveActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override public void doClick(View p0) {
		activity.onClickTimelineButton(p0);
	}
}
