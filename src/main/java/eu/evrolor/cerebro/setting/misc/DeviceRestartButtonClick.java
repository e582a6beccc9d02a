/*
 * Routes a debounced click on the device restart button to the fragment's onClickDeviceRestartBtn.
 * Repeat clicks inside the debounce window are ignored.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceRestartButtonClick extends DebouncingOnClickListener {
    final MiscFrag$$ViewInjector injector;
    final MiscFrag fragment;

    DeviceRestartButtonClick(MiscFrag$$ViewInjector injector, MiscFrag fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onClickDeviceRestartBtn();
    }
}
