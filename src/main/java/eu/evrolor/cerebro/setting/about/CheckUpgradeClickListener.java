/*
 * Forwards a click, along with the clicked view, to the fragment's onClickCheckUpgrade; the
 * debouncing base class drops clicks that arrive too close together.
 */
package eu.evrolor.cerebro.setting.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckUpgradeClickListener extends DebouncingOnClickListener {
    final AboutFrag$$ViewInjector injector;
    final AboutFrag frag;

    CheckUpgradeClickListener(AboutFrag$$ViewInjector aboutFrag$$ViewInjector, AboutFrag aboutFrag) {
        this.injector = aboutFrag$$ViewInjector;
        this.frag = aboutFrag;
    }

    @Override
    public void doClick(View view) {
        this.frag.onClickCheckUpgrade(view);
    }
}
