/*
 * Carries a fetched firmware record and a listener to the thread of whichever Handler posts it,
 * where run passes both to FirmwareChecker.runCheck.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;

class CheckRunnable
        implements Runnable {
    final FirmwareChecker handler;
    final FirmwareInfo info;
    final UpgradeListener listener;

    CheckRunnable(FirmwareChecker handler, FirmwareInfo info, UpgradeListener listener) {
        this.handler = handler;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.handler.runCheck(this.info, this.listener);
    }
}
