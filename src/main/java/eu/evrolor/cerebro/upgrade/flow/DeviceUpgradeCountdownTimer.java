/*
 * Turns elapsed time of the device-side upgrade into percent progress, and when the time runs out
 * asks the device for its version to confirm the result.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import eu.evrolor.cerebro.upgrade.status.UpgradingProgressState;

class DeviceUpgradeCountdownTimer extends CountDownTimer {
    final DeviceUpgradeStrategy owner;

    final long totalMillis;

    final UpgradeCallback listener;
    /**
     * Starts at -1, before any tick, so the first computed percent, even 0, differs from it and is
     * reported.
     */
    int lastPercent;

    DeviceUpgradeCountdownTimer(DeviceUpgradeStrategy deviceupgradestrategy, long l, long l1, long l2,
                                UpgradeCallback upgradecallback) {
        super(l, l1);
        lastPercent = -1;
        owner = deviceupgradestrategy;
        totalMillis = l2;
        listener = upgradecallback;
    }

    @Override
    public void onFinish() {
        (new UpgradeVerifier(owner.context, listener, owner.version, owner.connection, owner.logger)).verifyUpgrade();
    }

    @Override
    public void onTick(long l) {
        // Elapsed share of the total: with 150000 ms total and 120000 ms left, (30000 / 150000) *
        // 100 gives 20.
        int i = (int) (((double) (totalMillis - l) / (double) totalMillis) * 100D);
        if (lastPercent != i) {
            lastPercent = i;
            listener.onProgress(new UpgradingProgressState(owner.context, i));
        }
    }
}
