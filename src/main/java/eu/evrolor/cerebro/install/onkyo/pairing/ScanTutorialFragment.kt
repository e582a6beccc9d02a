/*
 * Shows the step telling the user that a QR code will be displayed for the device's camera, with
 * an illustration chosen for the product. Pairing details arrive as fragment arguments. The Next
 * button copies them into a new QrCodeFragment's arguments and pushes that fragment through the
 * hosting activity's PageControl, so that activity must implement PageControl. The Back button and
 * the help line hand control to the activity.
 */
package eu.evrolor.cerebro.install.onkyo.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evrolor.icam.util.MiscUtils
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.help.HelpFragmentProvider
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl

class ScanTutorialFragment : Fragment() {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
        // A missing key gives "", and the ?: also covers a null arguments bundle.
        val installationMethod = arguments?.getString("ARG_INSTALLATION_METHOD") ?: ""
        val ssid = arguments?.getString("ARG_SSID", "") ?: ""
        val password = arguments?.getString("ARG_PASSWORD", "") ?: ""

        val titleBar = view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!
        titleBar.setTitle(getString(R.string.scan_qr_code))
        titleBar.setUpBackButton {
            activity!!.onBackPressed()
        }
        titleBar.setUpNextButton {
                val pageControl = activity as PageControl
                val fragment = QrCodeFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("ARG_PRODUCT_ENUM", product)
                    putString("ARG_INSTALLATION_METHOD", installationMethod)
                    putString("ARG_SSID", ssid)
                    putString("ARG_PASSWORD", password)
                    // A new 8-character alphanumeric token is drawn on each Next tap, so going
                    // back and pressing Next again gives the next page a different token.
                    putString("ARG_RAND_TOKEN", MiscUtils.randomAlphanumeric(8))
                }
                pageControl.addFragment(fragment)
        }

        view.findViewById<TextView>(R.id.installTutorial_description)!!.setText(R.string.the_app_will_display_a_qr_code_hold_the_camera_about_4_inch)

        val icon = view.findViewById<ImageView>(R.id.installTutorial_image)!!
        // The drawable is loaded through the ImageView's own context and chosen by
        // ProductIconSupplier from the product.
        icon.setImageDrawable(ProductIconSupplier(icon.context, product ?: DeviceType.AR3S).get())

        view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener {
            startActivity(HelpFragmentProvider(view.context).createIntent())
        }
    }
}
