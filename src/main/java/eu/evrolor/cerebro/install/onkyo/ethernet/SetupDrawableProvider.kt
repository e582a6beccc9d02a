/*
 * Picks the Ethernet setup illustration for a product: DeviceType.AR4 gets its own drawable, and
 * every other type falls back to the AR3S image.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class SetupDrawableProvider(private val context: Context, private val product: DeviceType): LongProvider<Drawable> {
    override fun get(): Drawable {
        return when(product){
            DeviceType.AR4 -> {
                context.resources.getDrawable(R.drawable.icon_ethernet_setup_ar4)
            }
            else -> {
                context.resources.getDrawable(R.drawable.icon_ethernet_setup_ar3s)
            }
        }
    }
}
