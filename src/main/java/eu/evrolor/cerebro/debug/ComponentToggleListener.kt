/*
 * Turns the FactoryActivity component on or off in the package manager to follow a switch.
 */
package eu.evrolor.cerebro.debug

import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.CompoundButton

class ComponentToggleListener(private val activity: DebugActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A disabled component cannot be started, so unchecking hides the factory screen.
        // DONT_KILL_APP keeps the running process alive while the setting changes.
        activity.packageManager.setComponentEnabledSetting(ComponentName(activity, FactoryActivity::class.java),
            if(isChecked) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP)
    }
}
