/*
 * Acts on one device-search connection state on the UI thread and drives the setup fragment's next
 * step.
 */
package eu.evrolor.cerebro.wifichange;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import app.device.status.ConnectionState;

class DeviceStateRunnable implements Runnable {
    final ConnectionState state;
    final DeviceStateCallback callback;

    DeviceStateRunnable(DeviceStateCallback deviceStateCallback, ConnectionState connectionState) {
        this.callback = deviceStateCallback;
        this.state = connectionState;
    }

    @Override
    public void run() {
        switch (this.state) {
            // With polling enabled, finding the device starts a fresh setting client and the first
            // access point poll five seconds later. pollCount is reset to 0, so PollHandler allows
            // 24 more requests. Without polling, finding the device already counts as success.
            case FOUND_DEV:
                if (this.callback.owner.pollEnabled) {
                    this.callback.owner.pollCount = 0;
                    this.callback.owner.startSettingController();
                    this.callback.owner.schedulePoll(5000);
                    return;
                }
                this.callback.owner.showSetupSuccess();
                break;
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(this.callback.owner.activity, R.string.live_connection_failed, true);
                break;
            // The searcher is stopped before the retry dialog is shown, so Retry begins a new
            // search.
            case NOT_FOUND_DEV:
                this.callback.owner.stopDeviceSearch();
                this.callback.owner.showSearchFailed();
                break;
            case FORCE_STOPPED:
                break;
            // Any other ConnectionState value throws a RuntimeException on the UI thread.
            default:
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
