/*
 * Relays a click to AboutCameraFrag.onClickCheckUpgrade and passes the clicked view through
 * unchanged. Taps that follow in quick succession are filtered out by the debouncing base class
 * before doClick runs.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCameraCheckUpgradeClick extends DebouncingOnClickListener {
    final AboutCameraFrag$$ViewInjector injector;
    final AboutCameraFrag target;

    AboutCameraCheckUpgradeClick(AboutCameraFrag$$ViewInjector injector, AboutCameraFrag aboutCameraFrag) {
        this.injector = injector;
        this.target = aboutCameraFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickCheckUpgrade(view);
    }
}
