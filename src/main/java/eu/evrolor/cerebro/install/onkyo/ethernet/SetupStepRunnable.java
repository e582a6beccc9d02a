/*
 * Re-runs one setup step for a MAC once scheduleRetry's delay has passed. Step 1 resends setCfg
 * through sendSetupConfig, step 2 resends setTime through syncTime, and any other step does
 * nothing.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

class SetupStepRunnable implements Runnable {
    final EthernetConnectionFrag fragment;
    final int step;
    final String mac;

    SetupStepRunnable(EthernetConnectionFrag fragment, int step, String mac) {
        this.fragment = fragment;
        this.step = step;
        this.mac = mac;
    }

    @Override
    public void run() {
        switch (step) {
            case 1:
                fragment.sendSetupConfig(mac);
                break;
            case 2:
                fragment.syncTime(mac);
                break;
        }
    }
}
