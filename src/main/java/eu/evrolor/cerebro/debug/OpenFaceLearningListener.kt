/*
 * Opens FaceLearningActivity from the debug screen with an explicit intent.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import eu.evrolor.cerebro.setting.ai.FaceLearningActivity

class OpenFaceLearningListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No extras are passed.
        activity.startActivity(Intent(activity, FaceLearningActivity::class.java))
    }
}
