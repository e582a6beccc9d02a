/*
 * Forwards a tap on the activity-zone save button, with its view, to
 * WebRTCActivity.onClickActivityZoneSaveBtn; ButterKnife's debouncing base class drops rapid
 * repeat taps before doClick runs.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityZoneSaveClickListener extends DebouncingOnClickListener {
    final WebRTCActivity$$ViewInjector injector;
    final WebRTCActivity target;
    ActivityZoneSaveClickListener(WebRTCActivity$$ViewInjector injector, WebRTCActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickActivityZoneSaveBtn(view);
    }
}
