/*
 * Maps each product to its ordered install methods. The first entry is the default screen in
 * InstallFragmentProvider, and the order is the order of items in MethodChooserDialog.
 */
package eu.evrolor.cerebro.install.switchmap

import android.content.Context

import eu.evrolor.cerebro.install.frag.DeviceType
import app.util.provider.LongProvider

class InstallMethodsProvider(private val context: Context, private val product: DeviceType) :
    LongProvider<Array<InstallMethod>> {
    override fun get(): Array<InstallMethod> {
        // Reordering a list changes both the default screen and the dialog order for that product.
        when (product) {
            DeviceType.AR1, DeviceType.AR2, DeviceType.ICAMPRO -> return arrayOf(
                DirectWifiMethod(context, product),
                QrCodeMethod(context, product)
            )
            // These products only offer QR code setup.
            DeviceType.ICAMHD, DeviceType.ISENSOR -> return arrayOf(QrCodeMethod(context, product))
            DeviceType.AR3 -> return arrayOf(
                DirectWifiMethod(context, product),
                QrCodeMethod(context, product)
            )
            // AR3S lists Ethernet first, followed by the two wireless options.
            DeviceType.AR3S -> return arrayOf(
                EthernetMethod(context, product),
                DirectWifiMethod(context, product),
                QrCodeMethod(context, product)
            )
            // AR4 offers Ethernet alone, so a chooser shows a single item.
            DeviceType.AR4 -> return arrayOf(
                EthernetMethod(
                    context,
                    product
                )
            )
            DeviceType.AR5s -> return arrayOf(
                DirectWifiMethod(context, product),
                QrCodeMethod(context, product)
            )
            else -> return arrayOf(NoInstallMethod())
        }
    }
}
