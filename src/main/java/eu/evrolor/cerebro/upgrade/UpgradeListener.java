/*
 * Outcome of a firmware check: an upgrade strategy, an up-to-date version, or an error message.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

public interface UpgradeListener {
    public void onUpgradeAvailable(UpgradeStrategy strategy);

    public void onNoUpgradeNeeded(String firmwareVersion);

    public void onError(String message);
}
