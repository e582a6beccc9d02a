package eu.evrolor.cerebro.debug

import android.os.Bundle
import android.view.View
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment

/** The debug screen's "AR5" welcome button: the wizard's welcome page for an AR5s, over the debug list. */
class WelcomeListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = WelcomeFragment()
        fragment.arguments = Bundle().apply { putSerializable("ARG_PRODUCT_ENUM", DeviceType.AR5s) }
        DebugActivity.showFragment(activity, fragment)
    }
}
