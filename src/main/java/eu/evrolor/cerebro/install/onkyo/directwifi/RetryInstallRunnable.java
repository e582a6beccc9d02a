/*
 * Posted to mainHandler once the hotspot is joined, so local install starts off the timer thread.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

final class RetryInstallRunnable implements Runnable {
    final WifiCheckTask task;

    RetryInstallRunnable(WifiCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.startLocalInstall();
    }
}
