/*
 * Forwards a debounced click to the fragment's onClickCifsSizeLimitTxt. The clicked view is cast
 * through the finder, so the handler gets the parameter type it declares.
 */
package eu.evrolor.cerebro.setting.recording;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class CifsSizeLimitClickListener extends DebouncingOnClickListener {
    final RecordingFragOnkyo$$ViewInjector injector;
    final RecordingFragOnkyo target;
    final ButterKnife.Finder finder;

    CifsSizeLimitClickListener(RecordingFragOnkyo$$ViewInjector injector, RecordingFragOnkyo target, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = target;
        this.finder = finder;
    }

    @Override public void doClick(
            View view)
    {
        // If the view cannot be cast, castParam fails with a message built from these method names
        // instead of a bare cast error.
        target.onClickCifsSizeLimitTxt(finder.castParam(view, "doClick", 0, "onClickCifsSizeLimitTxt", 0));
    }
}
