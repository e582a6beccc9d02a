/*
 * Relays a debounced click to AboutCameraFrag.onClickIpAddrLabel with the clicked view. This is
 * the same handler AboutCameraIpAddrClick uses, so the two bound views share one behaviour.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCameraIpAddrTapClick extends DebouncingOnClickListener {

    final AboutCameraFrag$$ViewInjector injector;
    final AboutCameraFrag target;

    AboutCameraIpAddrTapClick(AboutCameraFrag$$ViewInjector injector, AboutCameraFrag aboutCameraFrag) {
        this.injector = injector;
        this.target = aboutCameraFrag;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickIpAddrLabel(view);
    }
}
