/*
 * Runs the step where the user leaves the app and joins the camera's own Wi-Fi network.
 * onViewCreated reads the product, SSID and password arguments and sets up the title bar, text,
 * picture, help link and instruction list. While the fragment is resumed, a task posted on handler
 * re-checks the connected SSID every second. updateControlEnd uses that SSID to show or hide the
 * next control. Next only moves on when the current SSID matches isEvrolorSsid. It then passes the
 * product, the SSID without quotes and the two arguments on to DirectWiFiConnectionFrag.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.NetworkUtils
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.help.HelpFragmentProvider
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.TutorialInstructionView
import android.net.wifi.WifiManager

class DirectWiFiConnectionFragment : Fragment() {

    /**
     * Polling runs on this handler. onPause removes the task that onResume posted.
     */
    private val handler: Handler = Handler()

    /**
     * Starts as NoOpRunnable, so removeCallbacks in onPause always gets a non-null task.
     */
    private var pollTask: Runnable = NoOpRunnable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType?
        val bleSsid = arguments?.getString("ARG_SSID")
        val blePassword = arguments?.getString("ARG_PASSWORD")

        // Without a product, none of the title bar, text or listeners are set up, and the page
        // stays as inflated.
        if (null == product)
            return

        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!.apply {
            setTitle(getString(R.string.camera_setup))
            setUpBackButton {
                activity!!.onBackPressed()
            }
            setUpNextButton {
                // The SSID is read again at tap time, because the network may have changed since
                // the last poll.
                val currentSsid = readSsid()
                if (isEvrolorSsid(currentSsid)) {
                    (activity as PageControl).apply {
                        // WifiManager usually reports the SSID in double quotes, for example
                        // "\"Evrolor-1A\"". The quotes are stripped so that Evrolor-1A is passed
                        // on.
                        addFragment(DirectWiFiConnectionFrag().create(product, currentSsid.replace("\"", ""), bleSsid, blePassword))
                    }
                }
            }
        }?.also {
            // Sets the next control's visibility right away, because the first poll only runs one
            // second after onResume.
            updateControlEnd()
            val instructionText = R.string.your_camera_is_now_broadcasting_a_wifi_network
            view.findViewById<TextView>(R.id.installTutorial_description)!!.text = getString(instructionText)

            view.findViewById<ImageView>(R.id.installTutorial_image)!!.apply {
                setImageResource(R.drawable.icon_wifi_half_camera)
            }

            view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener {
                startActivity(HelpFragmentProvider(view.context).createIntent())
            }

            view.findViewById<TutorialInstructionView>(R.id.installTutorial_instruction)!!.apply {
                setupInstructions(*arrayOf(
                        getString(R.string.leave_the_app),
                        getString(R.string.go_to_your_phones_wifi_settings),
                        getString(R.string.connect_to_evrolor_xxx)))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Removes the task stored at the latest onResume. Each resume builds a new task, so the
        // field must still hold the one that was posted.
        handler.removeCallbacks(pollTask)
    }

    override fun onResume() {
        super.onResume()

        // Re-check the connected network every second while visible
        pollTask = object : Runnable {
            override fun run() {
                updateControlEnd()
                // The task posts itself again every 1000 ms, until onPause removes it.
                handler.postDelayed(this, 1000)
            }
        }

        handler.postDelayed(pollTask, 1000)
    }


    /** Shows the title bar's next control only while connected to the camera's network. */
    private fun updateControlEnd() {
        // An empty SSID, which means not connected or a failed read, hides the control.
        if (isEvrolorSsid(readSsid())) {
            this@DirectWiFiConnectionFragment.view?.apply {
                findViewById<View>(R.id.titleBar_controlEnd)?.apply {
                    visibility = View.VISIBLE
                }
            }
        } else {
            this@DirectWiFiConnectionFragment.view?.apply {
                findViewById<View>(R.id.titleBar_controlEnd)?.apply {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Returns "" unless NetworkUtils reports Wi-Fi as connected and a context is attached. Any
     * exception is printed, and the result is then "".
     */
    private fun readSsid() : String {
        var ssid = ""
        try {
            if (NetworkUtils.isWifiConnected(context)) {
                (context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.apply {
                    connectionInfo?.apply {
                        if (this.ssid != null)
                            ssid = this.ssid
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ssid
    }

    /**
     * The match ignores case and surrounding quotes, so "\"EVROLOR-12\"" counts as a match.
     * "evrolor" without the dash does not.
     */
    private fun isEvrolorSsid(target: String) : Boolean {
        val t = target.lowercase()
        return t.contains("evrolor-")
    }
}
