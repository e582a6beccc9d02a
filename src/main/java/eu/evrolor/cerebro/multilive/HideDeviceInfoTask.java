/*
 * Hides the fragment's device-info text with GONE, which also drops it from layout, not just from
 * view.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

class HideDeviceInfoTask implements Runnable {

    final RtcVideoFragV2 fragment;

    HideDeviceInfoTask(final RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mTtDeviceInfo.setVisibility(View.GONE);
    }
}
