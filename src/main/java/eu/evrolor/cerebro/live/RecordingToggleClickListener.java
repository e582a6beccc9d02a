/*
 * Debounced handler for the recording button: a tap calls WebRTCActivity.toggleRecording, which
 * takes no view, so the clicked view is dropped.
 */
package eu.evrolor.cerebro.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordingToggleClickListener extends DebouncingOnClickListener {
    final WebRTCActivity$$ViewInjector injector;
    final WebRTCActivity target;
    RecordingToggleClickListener(WebRTCActivity$$ViewInjector injector, WebRTCActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.toggleRecording();
    }
}
