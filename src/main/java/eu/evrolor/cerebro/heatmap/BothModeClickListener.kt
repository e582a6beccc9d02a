/*
 * Click handler for the combined-view button: it records mode 3, has the full image loader load,
 * then tints this button highlighted and the path and heatmap buttons default.
 */
package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.evrolor.cerebro.R

internal class BothModeClickListener(
    private val bothButton: Button,
    private val activity: HeatmapActivity,
    private val modeAction: FullImageLoader,
    private val pathButton: Button,
    private val heatmapButton: Button
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The activity writes this mode to preferences in onPause, so the combined view is also
        // what a later launch restores.
        HeatmapActivity.setViewMode(activity, 3)
        modeAction.loadFullImage()

        // MULTIPLY tints the existing background drawable, and each tint stays until another
        // mode's listener resets it.
        bothButton.background.setColorFilter(
            ContextCompat.getColor(bothButton.context, R.color.controller_ios_like),
            PorterDuff.Mode.MULTIPLY
        )

        pathButton.background.setColorFilter(
            ContextCompat.getColor(bothButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )

        heatmapButton.background.setColorFilter(
            ContextCompat.getColor(bothButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )
    }
}
