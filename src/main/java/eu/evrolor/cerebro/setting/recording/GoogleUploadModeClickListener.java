/*
 * Debounced click handler for a Google upload mode option. It casts the clicked view to
 * RadioButton with the ButterKnife finder and passes it to onClickGoogleUploadModeGroup.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class GoogleUploadModeClickListener
    extends DebouncingOnClickListener {
    final RecordingFragOnkyo fragment;
    final ButterKnife.Finder finder;

    GoogleUploadModeClickListener(RecordingFragOnkyo$$ViewInjector recordingFragOnkyo$$ViewInjector, RecordingFragOnkyo recordingFragOnkyo, ButterKnife.Finder finder) {
        fragment = recordingFragOnkyo;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // castParam runs on every click; a view that is not a RadioButton fails here, before the
        // fragment is called.
        fragment.onClickGoogleUploadModeGroup((RadioButton)finder.castParam(view, "doClick", 0, "onClickGoogleUploadModeGroup", 0));
    }
}
