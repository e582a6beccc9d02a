/*
 * Shows the Wi-Fi setup tutorial step: a title, a description, an image, three instruction lines
 * and a help link. The next button routes on the install method. If the method equals
 * EthernetMethod's canonical class name, a SearchDeviceFragment is pushed through the activity's
 * PageControl. Otherwise an SsidPasswordDialog is shown. Both receive the product and method this
 * fragment was given.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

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
import eu.evrolor.cerebro.install.onkyo.TutorialInstructionView
import eu.evrolor.cerebro.install.onkyo.ssid.SsidPasswordDialog
import eu.evrolor.cerebro.install.onkyo.ethernet.search.SearchDeviceFragment
import eu.evrolor.cerebro.install.switchmap.EthernetMethod

class TutorialFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_install_turoaial_template_2, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing or differently typed product argument makes this cast throw.
    val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
    // A missing method becomes an empty string. That never matches the Ethernet class name, so the
    // Wi-Fi path is taken.
    val installMethod = arguments?.getString("ARG_INSTALLATION_METHOD", "") ?: ""
    val isEthernet = (installMethod == EthernetMethod::class.java.canonicalName)

    val titleBar = view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!

    val title = getString(R.string.wifi_setup)
    titleBar.setTitle(title)
    // Back is handed to the activity's own back handling.
    titleBar.setUpBackButton { activity!!.onBackPressed() }
    titleBar.setUpNextButton {
      if (isEthernet) {
        (activity as PageControl).addFragment(SearchDeviceFragment().apply {
          // The arguments are copied under the same keys this fragment read, so the next step
          // parses them the same way.
          setArguments(Bundle().apply {
            putSerializable("ARG_PRODUCT_ENUM", product)
            putString("ARG_INSTALLATION_METHOD", installMethod)
          })
        })
      } else {
        SsidPasswordDialog().apply {
          setArguments(Bundle().apply {
            putSerializable("ARG_PRODUCT_ENUM", product)
            putString("ARG_INSTALLATION_METHOD", installMethod)
          })
        }.show(fragmentManager!!, null)
      }
    }

    val description = view.findViewById<TextView>(R.id.installTutorial_description)!!
    description.text = getString(R.string.follow_this_steps_below_to_connect_your_camera_to)

    view.findViewById<ImageView>(R.id.installTutorial_image)!!.setImageResource(R.drawable.icon_wifi_half_home)

    // The powerUp_bottomLine view acts as the help link and opens the help screen through
    // HelpFragmentProvider.
    val help = view.findViewById<View>(R.id.powerUp_bottomLine)!!
    help.setOnClickListener(View.OnClickListener {
      startActivity(HelpFragmentProvider(view.context).createIntent())
    })

    val instruction = view.findViewById<TutorialInstructionView>(R.id.installTutorial_instruction)!!
    // The three strings are passed in this order as the tutorial's instruction lines.
    instruction.setupInstructions(
        getString(R.string.leave_the_app),
        getString(R.string.go_to_your_phones_wifi_settings),
        getString(R.string.choose_the_network_you_would_like_the_camera_to_connect_to_and_enter_in_the_password)
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

  private var cache: HashMap<*, *>? = null
  fun clearCache() {
    if (cache != null) {
      cache!!.clear()
    }
  }
}
