/*
 * Debounced click handler that starts the SD-card format flow through the fragment's
 * onClickformat_sdcard_btn.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FormatSdcardClickListener extends DebouncingOnClickListener {
    final RecordingFragOnkyo fragment;

    FormatSdcardClickListener(RecordingFragOnkyo$$ViewInjector recordingFragOnkyo$$ViewInjector, RecordingFragOnkyo recordingFragOnkyo) {
        fragment = recordingFragOnkyo;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickformat_sdcard_btn();
    }
}
