/*
 * Install method offering QR code setup, with a localized name. Its fragment is the shared
 * TutorialFragment, given the product and this class's canonical name as arguments.
 */
package eu.evrolor.cerebro.install.switchmap

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment

class QrCodeMethod(private val context: Context, private val product: DeviceType) :
    InstallMethod {
    override fun name(): String {
        return context.getString(R.string.try_qr_code)
    }

    override fun createFragment(): Fragment {
        val fragment = TutorialFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARG_PRODUCT_ENUM", product)
        // DirectWifiMethod uses the same TutorialFragment, so this class name is how the fragment
        // tells the two methods apart.
        bundle.putString("ARG_INSTALLATION_METHOD", QrCodeMethod::class.java.canonicalName)
        fragment.setArguments(bundle)
        return fragment
    }
}
