/*
 * Picks the LED indicator picture for a device type. Each get() maps the product to a drawable
 * resource and loads it from the context's resources. Types that have no case of their own fall
 * back to the AR1 picture.
 */
package eu.evrolor.cerebro.install.onkyo.pageswitch

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.provider.LongProvider
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.frag.DeviceType

class LedIndicatorDrawableProvider(private val context: Context, private val product: DeviceType): LongProvider<Drawable> {
    override fun get(): Drawable {
        return  when (product) {
            DeviceType.AR1 -> context.resources.getDrawable(R.drawable.led_indicator_ar1)
            // AR2 uses the image named for the AR2s variant.
            DeviceType.AR2 -> context.resources.getDrawable(R.drawable.led_indicator_ar2s)
            DeviceType.AR3 -> context.resources.getDrawable(R.drawable.led_indicator_ar3)
            // AR5s and AR3S share one image, so a change to led_indicator_ar3s affects both.
            DeviceType.AR5s, DeviceType.AR3S -> context.resources.getDrawable(R.drawable.led_indicator_ar3s)
            DeviceType.AR4 -> context.resources.getDrawable(R.drawable.led_indicator_ar4)
            DeviceType.ISENSOR -> context.resources.getDrawable(R.drawable.led_indicator_koova)
            DeviceType.ICAMPRO -> context.resources.getDrawable(R.drawable.led_indicator_icampro)
            DeviceType.ICAMHD -> context.resources.getDrawable(R.drawable.led_indicator_fairy)
            else -> context.resources.getDrawable(R.drawable.led_indicator_ar1)
        }
    }
}
