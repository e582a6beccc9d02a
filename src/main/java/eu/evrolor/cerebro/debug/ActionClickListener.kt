/*
 * Click handler that opens the help screen, building its intent from the clicked view's context
 * and launching it through the debug activity.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import eu.evrolor.cerebro.help.HelpFragmentProvider

internal class ActionClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        activity.startActivity(HelpFragmentProvider(context).createIntent())
    }
}
