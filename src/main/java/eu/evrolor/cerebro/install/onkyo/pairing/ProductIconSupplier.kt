package eu.evrolor.cerebro.install.onkyo.pairing

import android.content.Context
import android.graphics.drawable.Drawable

import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.InstallEvent

class ProductIconSupplier(private val context : Context, private val product: InstallEvent.Product) : LongProvider<Drawable> {
    override fun get() = when(product) {
        InstallEvent.Product.ICAMHD  -> context.resources.getDrawable(R.drawable.icon_qr_scan_fairy)
        InstallEvent.Product.ICAMPRO -> context.resources.getDrawable(R.drawable.icon_qr_scan_icampro)
        InstallEvent.Product.ISENSOR -> context.resources.getDrawable(R.drawable.icon_qr_scan_koova)
        InstallEvent.Product.AR1     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
        InstallEvent.Product.AR2     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar2)
        InstallEvent.Product.AR3     -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3)
        InstallEvent.Product.AR3S    -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
        InstallEvent.Product.AR5s    -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
        else                         -> context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
    }
}
