/*
 * Debounced click listener that forwards a click to WifiChangeActivity.onClickBackBtn. The finder
 * casts the clicked view to ImageView and is given the listener and target method names and
 * parameter positions for that cast. The injector reference is stored alongside the target
 * activity and the finder.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ButterKnife.Finder finder;
    final WifiChangeActivity target;
    final WifiChangeActivity$$ViewInjector injector;

    BackClickListener( WifiChangeActivity$$ViewInjector wifiChangeActivity$$ViewInjector, WifiChangeActivity wifiChangeActivity,  ButterKnife.Finder finder) {
        this.injector = wifiChangeActivity$$ViewInjector;
        this.target = wifiChangeActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickBackBtn((ImageView) this.finder.castParam(view, "doClick", 0, "onClickBackBtn", 0));
    }
}
