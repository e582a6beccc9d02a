/*
 * Logs the progress, success and errors of a real firmware upgrade in the debug activity's log.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.helper.progress.ProgressInfo
import eu.evrolor.cerebro.upgrade.flow.UpgradeCallback

class UpgradeProgressCallback(private val owner:FirmwareUpdateCallback): UpgradeCallback {
    override fun onError(message: String) {
        // owner.owner.owner goes from FirmwareUpdateCallback to FirmwareUpgradeRunnable to
        // UpgradeClickListener, which holds the activity.
        DebugActivity.getLogs(owner.owner.owner.activity)!!.alert("Firmware upgrading failed : $message")
    }

    override fun onSuccess() {
        DebugActivity.getLogs(owner.owner.owner.activity)!!.info("Firmware upgrading success")
    }

    override fun onProgress(progress: ProgressInfo) {
        // Progress goes to debug level, success to info and failure to alert.
        DebugActivity.getLogs(owner.owner.owner.activity)!!.debug("Firmware upgrading progress $progress")
    }
}
