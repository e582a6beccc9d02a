/*
 * Runs the firmware check on the thread that runs it, with the listener's activity, logs and
 * camera.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.setting.CameraSettingClient
import eu.evrolor.cerebro.upgrade.FirmwareChecker

class FirmwareUpgradeRunnable(val owner:UpgradeClickListener, private val settings:CameraSettingClient) : Runnable {
    override fun run() {
        // The settings client was already refreshed by UpgradeClickListener before this runs.
        FirmwareChecker(owner.activity, DebugActivity.getLogs(owner.activity), settings, owner.camera).check(FirmwareUpdateCallback(this))
    }
}
