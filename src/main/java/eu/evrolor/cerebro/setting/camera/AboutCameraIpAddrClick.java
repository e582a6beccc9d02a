/*
 * Relays a debounced click to AboutCameraFrag.onClickIpAddrLabel with the clicked view.
 * AboutCameraIpAddrTapClick routes to the same handler, so either bound view behaves identically.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCameraIpAddrClick extends DebouncingOnClickListener {

    final AboutCameraFrag$$ViewInjector injector;
    final AboutCameraFrag target;

    AboutCameraIpAddrClick(AboutCameraFrag$$ViewInjector injector, AboutCameraFrag aboutCameraFrag) {
        this.injector = injector;
        this.target = aboutCameraFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickIpAddrLabel(view);
    }
}
