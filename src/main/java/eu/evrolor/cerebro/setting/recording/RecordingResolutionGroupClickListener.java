/*
 * Forwards a click in the recording resolution group to onClickRecordingResolutionGroup, after the
 * ButterKnife finder casts the clicked view to RadioButton.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class RecordingResolutionGroupClickListener
    extends DebouncingOnClickListener {
    final RecordingFragOnkyo fragment;
    final ButterKnife.Finder finder;

    RecordingResolutionGroupClickListener(RecordingFragOnkyo$$ViewInjector recordingFragOnkyo$$ViewInjector, RecordingFragOnkyo recordingFragOnkyo, ButterKnife.Finder finder) {
        fragment = recordingFragOnkyo;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The cast is checked per click, so a mis-bound view fails only when it is actually
        // tapped.
        fragment.onClickRecordingResolutionGroup((RadioButton)finder.castParam(view, "doClick", 0, "onClickRecordingResolutionGroup", 0));
    }
}
