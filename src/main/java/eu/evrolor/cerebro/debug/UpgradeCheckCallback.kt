/*
 * Logs the firmware version a camera reports, with the revision suffix removed.
 */
package eu.evrolor.cerebro.debug

import android.util.Pair
import com.evrolor.icam.util.MiscUtils
import eu.evrolor.cerebro.setting.CameraSettingClient

class UpgradeCheckCallback(private val owner:CameraCheckListener) : CameraSettingClient.FirmwareInfoListener() {
    override fun onFirmwareInfo(fwInfo: Pair<String, String>) {
        // Only the first element of the pair is used.
        val stripFw = MiscUtils.stripRevisionSuffix(fwInfo.first)
        DebugActivity.getLogs(owner.activity)!!.info("Checking upgrade setting success, Current: $stripFw")
    }

    override fun onCheckFailed(errorCode: Int) {
        // The error code is not logged. The !! throws if no log is found for the activity.
        DebugActivity.getLogs(owner.activity)!!.error("Checking upgrade setting failed.")
    }

}
