/*
 * Picks a status drawable from the width value it was given. It sorts the width into ranges and
 * tints the offline icon in some of them.
 */
package eu.evrolor.cerebro.live.status

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.provider.LongProvider
import eu.evrolor.cerebro.R

class StatusIconDrawable(private val context: Context, private val screenWidth: Int) : LongProvider<Drawable> {
    override fun get(): Drawable {
        // Only 0..359 reaches the privacy icon. A negative width takes the outer branch, matches
        // no inner range and ends up lime, as does 1080 or more. For example, 600 gives a yellow
        // offline icon.
        val drawable = if (screenWidth < 0 || 359 < screenWidth) {
            if (360 <= screenWidth && 479 >= screenWidth) {
                ContextCompat.getDrawable(context, R.drawable.dev_status_alarming)
            } else if (480 <= screenWidth && 719 >= screenWidth) {
                TintedDrawable(context, R.drawable.dev_status_offline, R.color.yellow).get()
            } else if (720 <= screenWidth && 1079 >= screenWidth) {
                TintedDrawable(context, R.drawable.dev_status_offline, R.color.greenyellow).get()
            } else {
                TintedDrawable(context, R.drawable.dev_status_offline, R.color.lime).get()
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.dev_status_privacy)
        }
        return drawable ?: ColorDrawable(0)
    }

}
