/*
 * Debounced click handler that calls the fragment's onClickChooseGoogleAccount on each accepted
 * tap and ignores the clicked view.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseGoogleAccountClickListener
    extends DebouncingOnClickListener {
    final RecordingFragOnkyo fragment;

    ChooseGoogleAccountClickListener(RecordingFragOnkyo$$ViewInjector recordingFragOnkyo$$ViewInjector, RecordingFragOnkyo recordingFragOnkyo) {
        fragment = recordingFragOnkyo;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickChooseGoogleAccount();
    }
}
