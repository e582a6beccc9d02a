/*
 * When run, calls startInstall on the fragment held by the given WifiConnectTask.
 */
package eu.evrolor.cerebro.install.frag;

class ForwardRefreshRunnable implements Runnable {
    ForwardRefreshRunnable(WifiConnectTask task) {
        this.task = task;
    }

    final WifiConnectTask task;

    @Override
    public void run()
    {
        this.task.frag.startInstall();
    }
}
