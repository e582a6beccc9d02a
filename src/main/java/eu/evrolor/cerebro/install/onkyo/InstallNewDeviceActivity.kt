/*
 * Hosts the install flow in one full-screen FrameLayout and swaps fragments inside it. onCreate
 * builds that container and shows ProductSelectionFragment only on a fresh start. Later screens
 * arrive through the PageControl methods, which either push onto the back stack or clear it first.
 * A back press goes first to the visible fragment if it is a BackHandler.
 */
package eu.evrolor.cerebro.install.onkyo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.onkyo.selection.ProductSelectionFragment

class InstallNewDeviceActivity : AppCompatActivity(), PageControl {

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rootView = FrameLayout(this).apply {
            id = R.id.placeholder
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        setContentView(rootView)

        // After recreation the fragment manager restores the last screen into the same container
        // id, so skipping this keeps that screen from being replaced by a new selection page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(rootView.id, ProductSelectionFragment()).commit()
        }
    }


    override fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(rootView.id, fragment)
                .addToBackStack(null)
                .commit()
    }

    override fun replaceFragment(fragment: Fragment) {
        // A null name with INCLUSIVE pops every entry, so Back from the new screen leaves the
        // activity instead of returning to earlier steps.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager.beginTransaction()
                .replace(rootView.id, fragment)
                .commit()
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(rootView.id)
        // If there is no fragment, it is not a BackHandler, or it returns false, the default
        // handling pops the back stack or finishes.
        val handled = current != null && current is BackHandler && (current as BackHandler).handleBack()
        if (handled) return
        super.onBackPressed()
    }

}
