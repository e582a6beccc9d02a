/*
 * Shows InstallCompleteFrag for device type AR5s through DebugActivity's platform fragment helper.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.frag.InstallCompleteFrag

class InstallCompleteListener (private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The device type is fixed, so this always previews the AR5s variant.
        val frag = InstallCompleteFrag.newInstance(DeviceType.AR5s)
        DebugActivity.showPlatformFragment(activity, frag)
    }
}
