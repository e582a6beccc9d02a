/*
 * Shows a fresh CameraManagementFragment inside DebugActivity through its showFragment helper.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import eu.evrolor.cerebro.management.CameraManagementFragment

class OpenManagementListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugActivity.showFragment(activity, CameraManagementFragment())
    }
}
