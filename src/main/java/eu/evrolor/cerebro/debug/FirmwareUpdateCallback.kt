/*
 * Gets the firmware check result for the debug upgrade flow, writes it to the activity log, and
 * starts the upgrade when a newer version exists. The activity is reached through owner.owner:
 * FirmwareUpgradeRunnable, then UpgradeClickListener, then DebugActivity.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.UpgradeListener
import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy

class FirmwareUpdateCallback(val owner:FirmwareUpgradeRunnable) : UpgradeListener {
    override fun onNoUpgradeNeeded(currentVer: String) {
        // The !! throws if getLogs returns null.
        DebugActivity.getLogs(owner.owner.activity)!!.info("Debug, firmware up to date")
    }

    override fun onError(message: String) {
        DebugActivity.getLogs(owner.owner.activity)!!.error("Debug, firmware upgrading failure: $message")
    }

    override fun onUpgradeAvailable(upgrading: UpgradeStrategy) {
        DebugActivity.getLogs(owner.owner.activity)!!.info("Debug, firmware upgrading available: ${upgrading.version}")
        // The upgrade's progress and outcome are logged by UpgradeProgressCallback, which gets
        // back to this object.
        upgrading.startUpgrade(UpgradeProgressCallback(this))
    }
}
