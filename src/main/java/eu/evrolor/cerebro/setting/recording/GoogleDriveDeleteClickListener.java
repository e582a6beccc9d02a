/*
 * Forwards a debounced click to the fragment's onClickGoogleDriveDelBtn. It needs no finder,
 * unlike the CIFS listeners, because that handler takes no view argument.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoogleDriveDeleteClickListener extends DebouncingOnClickListener {
    final RecordingFragOnkyo$$ViewInjector injector;
    final RecordingFragOnkyo target;

    GoogleDriveDeleteClickListener(RecordingFragOnkyo$$ViewInjector injector, RecordingFragOnkyo target) {
        this.injector = injector;
        this.target = target;
    }

    @Override public void doClick(
            View view)
    {
        target.onClickGoogleDriveDelBtn();
    }
}
