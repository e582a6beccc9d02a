/*
 * Click handler that opens the trial login screen and passes the id of the camera currently
 * selected in CameraStore under the KEY_AMID extra.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.push.trial.LoginForTrialActivity

internal class TrialLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = Intent(activity, LoginForTrialActivity::class.java)
        val selected = CameraStore.getInstance().currentCamera
        i.putExtra("KEY_AMID", selected.id)
        activity.startActivity(i)
    }
}
