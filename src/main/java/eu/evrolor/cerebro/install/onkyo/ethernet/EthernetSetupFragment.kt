/*
 * Shows the Ethernet step of the setup flow: a title bar, a fixed instruction text and a
 * device-specific picture chosen by SetupDrawableProvider. The product type and installation
 * method come from the fragment arguments and are passed unchanged to the next page. That page is
 * a TutorialFragment pushed through the hosting activity's PageControl, so the host must implement
 * that interface. A tap on the bottom line opens the help screen.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet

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
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment

class EthernetSetupFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a product type the early return skips everything below, so the view stays
        // unconfigured and no buttons are wired.
        val deviceType = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType? ?: return
        // A missing method becomes an empty string rather than null, so the next page always
        // receives this key.
        val installationMethod = arguments?.getString("ARG_INSTALLATION_METHOD") ?: ""

        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!.apply {

            setTitle(getString(R.string.ethernet))

            setUpBackButton {
                activity?.onBackPressed()
            }
            setUpNextButton {
                (activity as PageControl).addFragment(TutorialFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("ARG_PRODUCT_ENUM", deviceType)
                        putString("ARG_INSTALLATION_METHOD", installationMethod)
                    }
                })
            }
        }
        view.findViewById<TextView>(R.id.installTutorial_description)!!.setText(getString(R.string.connect_the_device_to_your_router_with_an_ethernet_cable))
        view.findViewById<ImageView>(R.id.installTutorial_image)!!.apply {
            setImageDrawable(SetupDrawableProvider(this.context, deviceType).get())
        }

        view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener {
            startActivity(HelpFragmentProvider(view.context).createIntent())
        }
    }
}
