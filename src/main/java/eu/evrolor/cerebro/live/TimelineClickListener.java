/*
 * Debounced handler routing a tap and its view to WebRTCActivity.onClickTimelineBtn, the method
 * TimelineButtonClickListener also calls, so both bound views act alike.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimelineClickListener extends DebouncingOnClickListener {
    final WebRTCActivity$$ViewInjector injector;
    final WebRTCActivity target;
    TimelineClickListener(WebRTCActivity$$ViewInjector injector, WebRTCActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickTimelineBtn(view);
    }
}
