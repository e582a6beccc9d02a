package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import com.evrolor.icam.util.ICamManagerV2
import eu.evrolor.cerebro.push.trial.LoginForTrialActivity

internal class TrialLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = Intent(activity, LoginForTrialActivity::class.java)
        val selected = ICamManagerV2.getInstance().selectedICam
        i.putExtra("KEY_AMID", selected.id)
        activity.startActivity(i)
    }
}
