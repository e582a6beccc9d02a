package common.base.view.drawable.button

import android.content.Context
import android.util.TypedValue

/** The theme's borderless button background (the ripple of a tappable icon), as a drawable resource id. */
class ButtonBackground(private val context: Context) {
    fun resourceId(): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        return value.resourceId
    }
}
