/*
 * Click handler that starts the drive login screen for the camera currently selected in
 * CameraStore, passing that camera's id in the intent.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.install.DriveLoginActivity

internal class DriveLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val c = view.context
        val camera = CameraStore.getInstance().currentCamera
        activity.startActivity(DriveLoginActivity.createIntent(c, camera.id))
    }
}
