/*
 * Links device detection to the 150-second countdown of DeviceUpgradeStrategy: a connection starts
 * the timer, and a missing device cancels it and reports the not-detected error instead.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class DeviceDetectionCallback extends CameraSettingClient.ConnectionCallback {
    final DeviceUpgradeStrategy owner;

    final CountDownTimer timer;

    final UpgradeCallback listener;

    DeviceDetectionCallback(DeviceUpgradeStrategy deviceupgradestrategy, CountDownTimer countdowntimer, UpgradeCallback upgradecallback) {
        super();
        owner = deviceupgradestrategy;
        timer = countdowntimer;
        listener = upgradecallback;
    }

    @Override
    public void onDeviceNotDetected(int i) {
        // Any exception from cancel or from the error callback is swallowed, so this handler never
        // throws back into the setting client.
        try {
            timer.cancel();
            listener.onError(owner.context.getString(R.string.home_dev_not_detected));
            return;
        } catch (Exception exception) {
            return;
        }
    }

    @Override
    public void onConnected() {
        timer.start();
    }
}
