/*
 * After the upload reply with status 0, turns elapsed time into upgrading percent, and when the
 * 150 seconds run out checks that the device reports the firmware's version.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import eu.evrolor.cerebro.upgrade.status.UpgradingProgressState;

class ServerUpgradeCountdownTimer extends CountDownTimer {
    final FirmwareUpgrader owner;

    final long totalMillis;

    final UpgradeCallback listener;
    int lastPercent;

    ServerUpgradeCountdownTimer(FirmwareUpgrader firmwareupgrader, long l, long l1, long l2,
                                UpgradeCallback upgradecallback) {
        super(l, l1);
        lastPercent = -1;
        owner = firmwareupgrader;
        totalMillis = l2;
        listener = upgradecallback;
    }

    @Override
    public void onFinish() {
        (new UpgradeVerifier(owner.context, listener, owner.firmware.version(),
                owner.connection, owner.logger)).verifyUpgrade();
    }

    @Override
    public void onTick(long l) {
        // With 150000 ms total and 75000 ms left, (75000 / 150000) * 100 gives 50; only changed
        // values are reported, starting from -1.
        int i = (int) (((double) (totalMillis - l) / (double) totalMillis) * 100D);
        if (lastPercent != i) {
            lastPercent = i;
            listener.onProgress(new UpgradingProgressState(owner.context, i));
        }
    }
}
