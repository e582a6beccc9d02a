/*
 * Lets the user choose Wi-Fi or Ethernet setup for the product given in the fragment arguments.
 * Each choice asks the hosting activity, which must implement PageControl, to add the next
 * fragment. That fragment gets the same ARG_PRODUCT_ENUM and an ARG_INSTALLATION_METHOD that holds
 * the canonical name of the chosen method class. Wi-Fi leads to TutorialFragment with
 * DirectWifiMethod, and Ethernet leads to EthernetSetupFragment with EthernetMethod.
 */
package eu.evrolor.cerebro.install.onkyo.setupmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetSetupFragment
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment
import eu.evrolor.cerebro.install.switchmap.DirectWifiMethod
import eu.evrolor.cerebro.install.switchmap.EthernetMethod

class MethodSelectionFragment : Fragment()
{
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_method_selection, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The cast is to a non-null type, so missing arguments or a missing product throw here.
        // Callers must always set ARG_PRODUCT_ENUM.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType

        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!.apply {
            setTitle(getString(R.string.setup_method))
            // The safe call makes back do nothing if the fragment is no longer attached to an
            // activity.
            setUpBackButton { activity?.onBackPressed() }
        }

        // Each tap builds a new TutorialFragment with its own argument Bundle.
        view.findViewById<View>(R.id.installTutorial_select_wifi)!!.setOnClickListener {
            (this.activity as PageControl).addFragment(
                TutorialFragment().apply {
                    setArguments( Bundle().apply {
                        putSerializable("ARG_PRODUCT_ENUM", product)
                        // Only the class name travels in the Bundle, not an instance of the method
                        // class.
                        putString("ARG_INSTALLATION_METHOD", DirectWifiMethod::class.java.canonicalName)
                    })
                }
            )
        }

        // Same pattern as the Wi-Fi choice, but it targets EthernetSetupFragment and names
        // EthernetMethod.
        view.findViewById<View>(R.id.installTutorial_select_ethernet)!!.setOnClickListener { (activity as PageControl).addFragment( EthernetSetupFragment().apply { setArguments( Bundle().apply {
            putSerializable("ARG_PRODUCT_ENUM", product)
            putString("ARG_INSTALLATION_METHOD", EthernetMethod::class.java.canonicalName)
        } ) } ) }
    }
}
