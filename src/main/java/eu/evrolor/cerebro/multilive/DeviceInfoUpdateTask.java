/*
 * Shows the fragment's amid above an info string in the device-info view, then schedules its hide
 * 2500 ms later; nothing happens while percentHandler is null.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

class DeviceInfoUpdateTask implements Runnable {

    final RtcVideoFragV2 fragment;
    final String info;

    DeviceInfoUpdateTask(final RtcVideoFragV2 fragment, final String info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        if (fragment.percentHandler != null) {
            // Dropping the pending hide first keeps an earlier timer from hiding this newer text
            // too soon.
            fragment.percentHandler.removeCallbacks(fragment.hideTask);
            final String deviceInfo = String.format("%s\n%s", fragment.amid, info);
            fragment.mTtDeviceInfo.setText(deviceInfo);
            fragment.mTtDeviceInfo.setVisibility(View.VISIBLE);
            fragment.percentHandler.postDelayed(fragment.hideTask, 2500);
        }
    }
}
