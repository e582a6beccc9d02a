/*
 * Timer task that checks whether the phone has joined the device's Wi‑Fi network netId. Each run
 * uses up one of six tries. While tries remain and the phone is off Wi‑Fi or on another SSID, it
 * asks WifiManager to enable the network again. On success, or once the tries run out, it cancels
 * the fragment's wifiTimer and hides progress. It then either posts ForwardRefreshRunnable to the
 * fragment's handler or shows a retry/info dialog.
 */
package eu.evrolor.cerebro.install.frag;

import eu.evrolor.cerebro.R;

import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import java.util.TimerTask;

class WifiConnectTask extends TimerTask {
    final SetupDeviceFrag frag;
    final int netId;

    /**
     * Decremented before each check, so runs 1 to 5 may retry. After the sixth decrement it is 0,
     * and retryOrFail shows the dialog.
     */
    int retriesLeft = 6;

    WifiConnectTask(SetupDeviceFrag frag, int netId) {
        this.frag = frag;
        this.netId = netId;
    }

    @Override
    public void run() {
        --retriesLeft;
        if (!NetworkUtils.isWifiConnected(frag.context)) {
            retryOrFail();
            return;
        }

        String ssid = NetworkUtils.getSsid(frag.context);
        // Compared with the SSID the fragment expects for the device; being on any other network
        // counts as a failed try.
        if (!ssid.equals(frag.deviceSsid)) {
            retryOrFail();
        } else {
            onConnected();
        }
    }

    private void retryOrFail() {
        if (retriesLeft > 0) {
            // ask the system to connect to the network again
            frag.wifiManager.enableNetwork(netId, true);
            frag.wifiManager.setWifiEnabled(true);
        } else {
            cancelTimer();
            frag.hideProgress();
            UiHelper.showDialog(frag.activity,
                    0,
                    R.string.install_device_ap_connect_to_wifi_fail,
                    R.string.common_retry,
                    new RetryClickListener(this),
                    R.string.install_qr_mode_check_info,
                    new InfoClickListener(this),
                    0,
                    null);
        }
    }

    private void onConnected() {
        cancelTimer();
        frag.hideProgress();
        frag.handler.post(new ForwardRefreshRunnable(this));
    }

    /**
     * Cancelling the Timer from its own task lets the current run finish but stops later ones.
     * Nulling wifiTimer turns repeat calls into no-ops.
     */
    private void cancelTimer() {
        if (frag.wifiTimer != null) {
            frag.wifiTimer.cancel();
            frag.wifiTimer = null;
        }
    }
}
