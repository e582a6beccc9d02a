/*
 * Runs the activity's firmware check; any exception is printed and swallowed, so it never escapes
 * run() to the executing thread.
 */
package eu.evrolor.cerebro.upgrade;

class StartUpgradeTask implements Runnable {
    final UpgradeFwActivity activity;

    StartUpgradeTask(UpgradeFwActivity upgradefwactivity) {
        super();
        activity = upgradefwactivity;
    }

    @Override
    public void run() {
        try {
            activity.checkFirmware();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
