/*
 * Relays a click to AboutCameraFrag.onClickFwVersion and passes the clicked view through
 * unchanged. Rapid repeat taps are filtered out by the debouncing base class, so the handler runs
 * once per burst.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCameraFwVersionClick extends DebouncingOnClickListener {
    final AboutCameraFrag$$ViewInjector injector;
    final AboutCameraFrag target;

    AboutCameraFwVersionClick(AboutCameraFrag$$ViewInjector injector, AboutCameraFrag aboutCameraFrag) {
        this.injector = injector;
        this.target = aboutCameraFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickFwVersion(view);
    }
}
