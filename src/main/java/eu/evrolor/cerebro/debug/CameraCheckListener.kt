/*
 * Asks the camera's settings client for firmware info and logs the result through
 * UpgradeCheckCallback.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.setting.CameraSettingClient

class CameraCheckListener(val activity: DebugActivity, private val camera: CameraStore.CameraSettings) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Inside run, this is the CameraSettingClient and this@CameraCheckListener is the
        // listener, which the callback uses to reach the activity's logs.
        CameraSettingClient(activity, camera.id).run {
            dispatchCommand(UpgradeCheckCallback(this@CameraCheckListener))
            refresh()
        }
    }
}
