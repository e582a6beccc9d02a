/*
 * Forwards every touch on the image to the activity and returns false, so the view still handles
 * the event.
 */
package eu.evrolor.cerebro.heatmap

import android.view.MotionEvent
import android.view.View

internal class ImageTouchListener(private val activity: HeatmapActivity) : View.OnTouchListener {
    override fun onTouch(v: View, m: MotionEvent): Boolean {
        HeatmapActivity.dispatchTouch(activity, m)
        return false
    }
}
