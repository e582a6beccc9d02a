/*
 * Debounced handler for the settings button, which calls onClickSettingBtn with the tapped view
 * typed as an ImageView.
 */
package eu.evrolor.cerebro.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
    final WebRTCActivity$$ViewInjector injector;
    final ButterKnife.Finder finder;
    final WebRTCActivity target;

    SettingClickListener(WebRTCActivity$$ViewInjector injector, WebRTCActivity target, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = target;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // castParam casts the view to the handler's parameter type; the method names and positions
        // passed serve only to describe a mismatch.
        target.onClickSettingBtn((ImageView) this.finder.castParam(view, "doClick", 0, "onClickSettingBtn", 0));
    }
}
