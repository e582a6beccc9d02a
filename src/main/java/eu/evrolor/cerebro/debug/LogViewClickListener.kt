/*
 * Click handler that opens the log viewer screen from the debug activity, whichever view was
 * clicked.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import eu.evrolor.cerebro.debug.logs.LogViewActivity

internal class LogViewClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, LogViewActivity::class.java))
    }
}
