/*
 * One upgrade path: a target version and a start method that reports to a callback.
 */
package eu.evrolor.cerebro.upgrade.flow;

public interface UpgradeStrategy {
    public String getVersion();

    public void startUpgrade(UpgradeCallback upgradecallback);
}
