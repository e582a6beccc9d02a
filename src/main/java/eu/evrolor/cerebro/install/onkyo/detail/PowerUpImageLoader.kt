/*
 * Chooses the power-up picture for a device type. The picture is loaded from resources each time
 * get is called.
 */
package eu.evrolor.cerebro.install.onkyo.detail

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class PowerUpImageLoader(private val context: Context, private val product: DeviceType) : LongProvider<Drawable> {
    override fun get(): Drawable {
        // AR3S and AR5s share one picture, and AR2 uses the power_up_ar2s drawable. Any type not
        // listed falls back to the AR1 picture, so every type gets an image. For example, AR5s
        // gives power_up_ar3s.
        return when (product) {
            DeviceType.AR3S, DeviceType.AR5s -> context.resources.getDrawable(R.drawable.power_up_ar3s)
            DeviceType.AR1 -> context.resources.getDrawable(R.drawable.power_up_ar1)
            DeviceType.AR2 -> context.resources.getDrawable(R.drawable.power_up_ar2s)
            DeviceType.AR3 -> context.resources.getDrawable(R.drawable.power_up_ar3)
            DeviceType.AR4 -> context.resources.getDrawable(R.drawable.power_up_ar4)
            DeviceType.ICAMPRO -> context.resources.getDrawable(R.drawable.power_up_icampro)
            DeviceType.ICAMHD -> context.resources.getDrawable(R.drawable.power_up_fairy)
            DeviceType.ISENSOR -> context.resources.getDrawable(R.drawable.power_up_koova)
            else -> context.resources.getDrawable(R.drawable.power_up_ar1)
        }
    }
}
