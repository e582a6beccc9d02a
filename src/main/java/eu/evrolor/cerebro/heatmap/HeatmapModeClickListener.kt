/*
 * Click handler for the heatmap button: it stores mode 1 and reloads the heatmap image. It then
 * highlights its own button and resets the path and combined buttons to the default tint.
 */
package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.evrolor.cerebro.R

internal class HeatmapModeClickListener(
    private val heatmapButton: Button,
    private val activity: HeatmapActivity,
    private val modeAction: HeatmapModeAction,
    private val pathButton: Button,
    private val bothButton: Button
) : View.OnClickListener {
    override fun onClick(view: View) {
        // onPause saves this value, so a later launch reopens in heatmap mode.
        HeatmapActivity.setViewMode(activity, 1)
        modeAction.apply()

        // MULTIPLY blends the color into the existing background drawable instead of replacing it.
        heatmapButton.background.setColorFilter(
            ContextCompat.getColor(heatmapButton.context, R.color.controller_ios_like),
            PorterDuff.Mode.MULTIPLY
        )

        pathButton.background.setColorFilter(
            ContextCompat.getColor(heatmapButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )

        bothButton.background.setColorFilter(
            ContextCompat.getColor(heatmapButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )
    }
}
