/*
 * Forwards a click on a bound view to AboutCameraFrag.onAmidClicked without passing the view.
 * Repeated taps in quick succession are dropped by the debouncing base class before doClick runs.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCameraAmidClick extends DebouncingOnClickListener {

    final AboutCameraFrag$$ViewInjector injector;
    final AboutCameraFrag target;

    AboutCameraAmidClick(AboutCameraFrag$$ViewInjector injector, AboutCameraFrag aboutCameraFrag) {
        this.injector = injector;
        this.target = aboutCameraFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onAmidClicked();
    }
}
