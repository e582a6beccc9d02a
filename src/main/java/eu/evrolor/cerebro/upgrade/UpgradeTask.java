/*
 * Empty marker interface with no methods; FirmwareChecker implements it.
 */
package eu.evrolor.cerebro.upgrade;

public interface UpgradeTask {
}
