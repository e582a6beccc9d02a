/*
 * Starts a QR scan of the device label and reads three values from the result: an identifier
 * (amid), an optional password and a 12-hex-digit MAC. It then moves on to IcamHdSetupFragment.
 * The Next button launches the barcode scanner's CaptureActivity with request code 0.
 * onActivityResult parses the returned text and checks CameraStore for a duplicate, asking for
 * confirmation when one is found. showConnectingScreen then pushes the setup page through the
 * hosting activity's PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.UiHelper
import com.journeyapps.barcodescanner.CaptureActivity
import com.google.zxing.client.android.Intents
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.help.HelpFragmentProvider
import eu.evrolor.cerebro.install.onkyo.PageControl

import java.util.regex.Pattern

class ScanQrFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBar = view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!
        titleBar.setTitle(getString(R.string.scan_qr_code))
        titleBar.setUpBackButton {
            activity!!.onBackPressed()
        }
        titleBar.setUpNextButton {
            val intent = Intent(titleBar.context, CaptureActivity::class.java)
            intent.setAction(Intents.Scan.ACTION)
            intent.putExtra(Intents.Scan.MODE, Intents.Scan.QR_CODE_MODE)
            // Request code 0 is the value onActivityResult checks, so changing one means changing
            // the other.
            startActivityForResult(intent, 0)
        }

        view.findViewById<TextView>(R.id.installTutorial_description)!!.setText(R.string.install_scan_qr_code)
        view.findViewById<ImageView>(R.id.installTutorial_image)!!.setImageResource(R.drawable.install_scan_icamhd_bottom)
        
        view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener {
            startActivity(HelpFragmentProvider(view.context).createIntent())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the data Intent is null, nothing happens at all, even on cancel, and any other result
        // code is also ignored.
        if (requestCode == 0 && data != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val format = data.getStringExtra(Intents.Scan.RESULT_FORMAT)
                    var amid: String = ""
                    var pwd: String = ""
                    var mac: String = ""
                    // Results in any format other than QR_CODE are dropped without any feedback.
                    if (format == "QR_CODE") {
                        val scanResult = data.getStringExtra(Intents.Scan.RESULT)
                        // Try to parse the QrCode using the most correct and extensive format
                        var matcher = Pattern.compile("\\{01\\}([A-Za-z0-9]+)\\{02\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})").matcher(scanResult)
                        // find() searches anywhere in the text, so surrounding characters are
                        // allowed. For example, "{01}ABC123{02}secret{03}a1b2c3d4e5f6" gives amid
                        // ABC123, pwd secret and mac a1b2c3d4e5f6.
                        if (matcher.find()) {
                            amid = matcher.group(1)
                            pwd = matcher.group(2)
                            mac = matcher.group(3)
                        } else {
                            // This fallback handles labels without a password:
                            // "{01}ABC123{03}A1B2C3D4E5F6" gives amid ABC123 and an empty pwd. A
                            // label with an empty {02} field, or a password containing
                            // non-alphanumeric characters, matches neither pattern and ends in the
                            // error dialog.
                            matcher = Pattern.compile("\\{01\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})").matcher(scanResult)
                            if (matcher.find()) {
                                amid = matcher.group(1)
                                pwd = ""
                                mac = matcher.group(2)
                            } else {
                                UiHelper.showDialog(activity, R.string.common_error, R.string.install_qr_code_not_from_dev)
                                return
                            }
                        }

                        // Check if we already have this camera in the list of cameras
                        if (CameraStore.getInstance().hasCamera(amid)) {
                            val alreadyInstalledText = resources.getString(R.string.install_already_installed)
                            val confirmationText = String.format(alreadyInstalledText, amid)
                            // OK continues with the same amid, pwd and mac. The cancel entry has
                            // no listener, so the flow stays on this page.
                            UiHelper.showDialog(activity, resources.getString(R.string.common_warning),
                                    confirmationText, android.R.string.ok, { dialog, whichButton -> showConnectingScreen(amid, pwd, mac) }, 0,
                                    null, R.string.common_cancel, null)
                        } else {
                            showConnectingScreen(amid, pwd, mac)
                        }
                    }
                }
                Activity.RESULT_CANCELED -> UiHelper.showError(activity, "Scan failed", false)
            }
        }
    }

    /**
     * Casts the activity to PageControl, so the hosting activity must implement it. The new setup
     * fragment receives the scanned values through setCredentials before it is added.
     */
    private fun showConnectingScreen(amid: String, pwd: String, mac: String) {
        (activity as PageControl).run {
            addFragment(IcamHdSetupFragment().setCredentials(amid, pwd, mac))
        }
    }
}
