/*
 * Click handler that behaves like the back key on the heatmap screen.
 */
package eu.evrolor.cerebro.heatmap

import android.view.View

internal class BackClickListener(private val activity: HeatmapActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
