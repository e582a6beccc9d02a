/*
 * Opens CommandPlaygroundActivity from the debug screen with an explicit intent.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View

class OpenPlaygroundListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, CommandPlaygroundActivity::class.java))
    }
}
