/*
 * Click handler that launches the settings activity through the debug activity, regardless of
 * which view was clicked.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import eu.evrolor.cerebro.setting.SettingActivity

internal class SettingsClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
    }
}
