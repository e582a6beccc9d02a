/*
 * Refreshes the camera's settings client, then runs the firmware check and upgrade on a new
 * thread.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.setting.CameraSettingClient

class UpgradeClickListener(val activity:DebugActivity, val camera:CameraStore.CameraSettings) : View.OnClickListener {
    override fun onClick(v: View?) {
        val settings = CameraSettingClient(activity, camera.id)
        // refresh runs on the clicking thread before the background thread starts.
        settings.refresh()

        Thread(FirmwareUpgradeRunnable(this, settings)).start()
    }
}
