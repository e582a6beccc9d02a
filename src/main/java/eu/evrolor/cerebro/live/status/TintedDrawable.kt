/*
 * Loads a drawable resource and tints it with a color resource resolved against the context's
 * theme. If the icon cannot be loaded, it falls back to a transparent ColorDrawable.
 */
package eu.evrolor.cerebro.live.status

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.util.provider.LongProvider

class TintedDrawable(private val context: Context, private val iconRes: Int, private val tintRes: Int) : LongProvider<Drawable> {

    override fun get(): Drawable = ContextCompat.getDrawable(context, iconRes)?.let {
        // The drawable is wrapped so the DrawableCompat tint can be applied to it.
        DrawableCompat.wrap(it).apply {
            DrawableCompat.setTint(this, ResourcesCompat.getColor(context.resources, tintRes, context.theme))
        }
    } ?: ColorDrawable(0)
}
