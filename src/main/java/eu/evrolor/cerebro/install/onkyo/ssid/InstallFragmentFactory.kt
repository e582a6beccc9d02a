/*
 * Builds the next install screen for a product and method. It returns ScanTutorialFragment when
 * methodName equals QrCodeMethod's canonical class name, and DirectWiFiConnectionFragment for any
 * other value, including an empty one.
 */
package eu.evrolor.cerebro.install.onkyo.ssid

import app.util.provider.LongProvider

import android.os.Bundle
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.directwifi.DirectWiFiConnectionFragment
import eu.evrolor.cerebro.install.onkyo.pairing.ScanTutorialFragment
import eu.evrolor.cerebro.install.switchmap.QrCodeMethod

class InstallFragmentFactory(
        private val product: DeviceType,
        private val methodName: String
) : LongProvider<Fragment> {

    override fun get(): Fragment {
        val fragment = if (methodName == QrCodeMethod::class.java.canonicalName) ScanTutorialFragment() else DirectWiFiConnectionFragment()
        // Each call creates a new fragment with its own Bundle, so callers can add keys to it, as
        // JoinClickListener does.
        val args = Bundle()
        args.putSerializable("ARG_PRODUCT_ENUM", product)
        args.putString("ARG_INSTALLATION_METHOD", methodName)
        fragment.arguments = args
        return fragment
    }

}
