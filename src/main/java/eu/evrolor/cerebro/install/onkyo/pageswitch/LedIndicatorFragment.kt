/*
 * Shows the install-tutorial step about the LED indicator for the product passed in the fragment
 * arguments. onViewCreated reads the DeviceType and fills the shared tutorial template's title,
 * description and image. It then wires the buttons: back goes to the activity's back handling, and
 * next asks the hosting activity, which must implement PageControl, to add the fragment that
 * InstallFragmentProvider picks for that product. The bottom line opens the help screen.
 */
package eu.evrolor.cerebro.install.onkyo.pageswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.help.HelpFragmentProvider
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl

class LedIndicatorFragment : Fragment()
{
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View?
    {
        // Inflates a layout shared with other tutorial steps; passing false leaves attaching the
        // view to the fragment machinery.
        return inflater.inflate(R.layout.fragment_install_turoaial_template, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?)
    {
        super.onViewCreated(view, bundle)

        // With no arguments or no ARG_PRODUCT_ENUM entry, the method returns early, so the
        // template stays unfilled and no listeners are set.
        val aa1 = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType? ?:return
        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!.apply {
            setTitle(getString(R.string.led_indicator))
            setUpBackButton { activity!!.onBackPressed() }
            // The next fragment is built only when the button is pressed, using the view's context
            // and the product read above.
            setUpNextButton {
                ((activity as PageControl).addFragment(InstallFragmentProvider(view.context, aa1).get()))
            }
        }
        view.findViewById<TextView>(R.id.installTutorial_description)!!.apply {
            setText(getString(R.string.the_blue_led_indicator_located_beneath_the_camera_lens_will_begin_to_pulse_when_your_camera_is_ready_for_setup))
        }
        view.findViewById<ImageView>(R.id.installTutorial_image)!!.apply {
            setImageDrawable(LedIndicatorDrawableProvider(context, aa1 ?: DeviceType.AR5s).get())
        }

        // Builds a fresh help intent from the view's context on each click.
        view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener { startActivity( HelpFragmentProvider(view.context).createIntent() ) }
    }
}
