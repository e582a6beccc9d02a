/*
 * Click listener that starts MainGuideActivity from the debug screen, using the DebugActivity as
 * both the context and the starter.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import eu.evrolor.cerebro.guide.MainGuideActivity

internal class MainGuideClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.startActivity(Intent(activity, MainGuideActivity::class.java))

    }
}
