/*
 * Picks the first install screen for a product. For example, AR4 yields EthernetMethod's fragment,
 * and a product with no listed methods yields NoInstallMethod's blank Fragment.
 */
package eu.evrolor.cerebro.install.switchmap

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.setupmethod.MethodSelectionFragment
import app.util.provider.LongProvider

class InstallFragmentProvider(private val context: Context, private val product: DeviceType) :
    LongProvider<Fragment> {
    override fun get(): Fragment {
        // AR3S opens a method-selection screen that receives only the product, with no
        // installation-method argument.
        if (product == DeviceType.AR3S) {
            val methodSelectionFragment = MethodSelectionFragment()
            val bundle = Bundle()
            bundle.putSerializable("ARG_PRODUCT_ENUM", product)
            methodSelectionFragment.setArguments(bundle)
            return methodSelectionFragment
        }
        // Other products start with their first available install method
        return InstallMethodsProvider(this.context, product).get()[0].createFragment()
    }
}
