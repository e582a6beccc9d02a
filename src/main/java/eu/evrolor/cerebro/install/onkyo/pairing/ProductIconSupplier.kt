/*
 * Maps a DeviceType to the QR-scan illustration shown during pairing, loading the drawable from
 * the given Context's resources each time get() is called.
 */
package eu.evrolor.cerebro.install.onkyo.pairing

import android.content.Context
import android.graphics.drawable.Drawable

import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class ProductIconSupplier(private val context : Context, private val product: DeviceType) : LongProvider<Drawable> {
    /**
     * A new Drawable is loaded on every call, and nothing is cached between calls.
     */
    override fun get() = when(product) {
        DeviceType.ICAMHD  -> context.resources.getDrawable(R.drawable.icon_qr_scan_fairy)
        DeviceType.ICAMPRO -> context.resources.getDrawable(R.drawable.icon_qr_scan_icampro)
        DeviceType.ISENSOR -> context.resources.getDrawable(R.drawable.icon_qr_scan_koova)
        DeviceType.AR1     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
        DeviceType.AR2     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar2)
        DeviceType.AR3     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3)
        DeviceType.AR3S    -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
        // AR5s reuses the AR3S drawable, and any type not listed falls to the else branch, which
        // shows the AR1 drawable.
        DeviceType.AR5s    -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
        else                         -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
    }
}
