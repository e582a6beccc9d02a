/*
 * Ends the heatmap screen by finishing the activity held by the given image callback whenever the
 * dialog button is clicked.
 */
package eu.evrolor.cerebro.heatmap

import android.content.DialogInterface

class FinishOnClickListener(callback: HeatmapImageCallback) : DialogInterface.OnClickListener {
    private val callback: HeatmapImageCallback = callback
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        callback.activity.finish()
    }
}
