package common.kit.ui.display.dimension

import android.content.Context
import android.util.TypedValue

/** A size in dp on this context's display. */
class DpSize(private val context: Context, private val dp: Int) {

    fun toPx(): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }
}
