/*
 * Maps a DeviceType to the drawable resource id of its product image, choosing from the product
 * fixed at construction each time get is called.
 */
package eu.evrolor.cerebro.install.onkyo.selection

import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class ProductIconProvider(private val product: DeviceType) : LongProvider<Int> {
    override fun get(): Int {
        // Eight types have their own drawable. Any other value, including ICAMPRO, falls to the
        // else branch and gets pure_icampro.
        return when (product) {
            DeviceType.AR2 -> R.drawable.pure_ar2
            DeviceType.AR3 -> R.drawable.pure_ar3
            DeviceType.AR3S -> R.drawable.pure_ar3s
            DeviceType.AR4 -> R.drawable.pure_ar4
            DeviceType.ICAMHD -> R.drawable.pure_icamhd
            DeviceType.ISENSOR -> R.drawable.pure_isensor
            DeviceType.AR5s -> R.drawable.pure_ar5s
            DeviceType.AR1 -> R.drawable.pure_ar1
            else -> R.drawable.pure_icampro
        }
    }
}
