/*
 * Debounced click handler that calls the fragment's onClickRefreshCifsStatusBtn and ignores the
 * clicked view.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshCifsStatusClickListener extends DebouncingOnClickListener {
    final RecordingFragOnkyo fragment;

    RefreshCifsStatusClickListener(RecordingFragOnkyo$$ViewInjector recordingFragOnkyo$$ViewInjector, RecordingFragOnkyo recordingFragOnkyo) {
        fragment = recordingFragOnkyo;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickRefreshCifsStatusBtn();
    }
}
