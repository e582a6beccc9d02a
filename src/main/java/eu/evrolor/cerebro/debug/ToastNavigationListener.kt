/*
 * PageControl that shows a toast instead of navigating: both methods ignore the fragment and only
 * report, through the owner's activity, which of them ran.
 */
package eu.evrolor.cerebro.debug

import android.widget.Toast
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.onkyo.PageControl

class ToastNavigationListener internal constructor(private val owner: PanelClickListener) : PageControl {
    override fun addFragment(fragment: Fragment) {
        Toast.makeText(owner.activity, "NextPage trigger", Toast.LENGTH_LONG).show()
    }

    override fun replaceFragment(fragment: Fragment) {
        Toast.makeText(owner.activity, "Replace Page", Toast.LENGTH_LONG).show()
    }
}
