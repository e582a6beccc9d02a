/*
 * Opens the install method chooser for device type AR1. Navigation choices go to a
 * ToastNavigationListener.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import android.view.ViewGroup
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.switchmap.InstallMethodsProvider
import eu.evrolor.cerebro.install.switchmap.MethodChooserDialog

class PanelClickListener(val activity: DebugActivity, private val panel: ViewGroup) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog uses the panel's context, while the provider gets the activity.
        MethodChooserDialog(panel.context,
            InstallMethodsProvider(activity, DeviceType.AR1),
            ToastNavigationListener(this)
        ).showMethodDialog()
    }
}
