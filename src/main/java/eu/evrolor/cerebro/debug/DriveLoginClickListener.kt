package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.ICamManagerV2
import eu.evrolor.cerebro.install.DriveLoginActivity

internal class DriveLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val c = view.context
        val camera = ICamManagerV2.getInstance().selectedICam
        activity.startActivity(DriveLoginActivity.createIntent(c, camera.id))
    }
}
