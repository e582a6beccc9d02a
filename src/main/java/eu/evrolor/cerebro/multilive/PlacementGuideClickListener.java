package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The fragment's button bound by its injector: onClickSmallScreenButton. */
class PlacementGuideClickListener extends DebouncingOnClickListener {
    final RtcVideoFragV2$$ViewInjector injector;
    final RtcVideoFragV2 fragment;

    PlacementGuideClickListener(RtcVideoFragV2$$ViewInjector injector, RtcVideoFragV2 fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSmallScreenButton(view);
    }
}
