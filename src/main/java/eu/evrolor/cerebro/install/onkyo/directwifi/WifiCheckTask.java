/*
 * Timer task that checks every 5 s whether the phone has joined the device hotspot. On success it
 * cancels the timer and posts local install to the fragment's mainHandler. On a miss it re-enables
 * the hotspot network, and after the last try it shows a retry or exit dialog.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.util.TimerTask;

final class WifiCheckTask extends TimerTask {
    final DirectWiFiConnectionFrag fragment;
    final int networkId;
    /**
     * Starts at 6 and is decremented before each check, so the sixth check, about 30 s after
     * scheduling, is the last; a miss there ends the polling.
     */
    int retriesLeft;

    WifiCheckTask(DirectWiFiConnectionFrag frag, int networkId) {
        this.retriesLeft = 6;
        this.fragment = frag;
        this.networkId = networkId;
    }

    private void retryWifiCheck() {
        if (retriesLeft > 0) {
            // Connecting to device hotspot again.
            fragment.wifiManager.enableNetwork(networkId, true);
            fragment.wifiManager.setWifiEnabled(true);
        } else {
            // The timer is cancelled before the dialog is shown, so the dialog cannot appear
            // twice.
            cancelTimer();

            //Finally exit from this timer forever.
            fragment.dismissProgress();
            // Show failure dialog
            UiHelper.showDialog(
                    fragment.activity,
                    0,
                    R.string.install_device_ap_connect_to_wifi_fail,
                    R.string.common_retry,
                    new RetryWifiClickListener(this),
                    R.string.install_qr_mode_check_info,
                    new ExitClickListener(this), 0, null);
        }
    }

    private void onWifiConnected() {
        cancelTimer();
        fragment.dismissProgress();

        fragment.mainHandler.post(new RetryInstallRunnable(this));
    }

    /**
     * Cancelling from inside run is allowed by java.util.Timer. Setting the field to null tells
     * onPause that no timer is pending.
     */
    private void cancelTimer() {
        if (fragment.wifiTimer != null) {
            fragment.wifiTimer.cancel();
            fragment.wifiTimer = null;
        }
    }

    @Override
    public void run() {
        --retriesLeft;

        // A Wi-Fi link alone is not enough; being on any network other than the hotspot also
        // counts as a miss.
        if (!NetworkUtils.isWifiConnected(fragment.context)) {
            retryWifiCheck();
        } else {
            String currentSSID = NetworkUtils.getSsid(fragment.context);

            if (!currentSSID.equals(fragment.deviceSsid)) {
                //Continue retry to connecting to camera device Hotspot
                retryWifiCheck();

            } else {
                onWifiConnected();
            }
        }
    }
}
