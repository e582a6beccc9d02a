/*
 * Click handler for the path button: it stores mode 2 and has the track loader load its image. It
 * then highlights the path button and resets the heatmap and combined buttons to the default tint.
 */
package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.evrolor.cerebro.R

internal class PathModeClickListener(
    private val pathButton: Button,
    private val activity: HeatmapActivity,
    private val modeAction: TrackImageLoader,
    private val heatmapButton: Button,
    private val bothButton: Button
) : View.OnClickListener {
    override fun onClick(view: View) {
        // onPause persists this value, so the path view is the one restored on the next launch.
        HeatmapActivity.setViewMode(activity, 2)
        modeAction.loadTrackImage()

        // All three buttons are tinted on every click, so only one of them ends up highlighted.
        pathButton.background.setColorFilter(
            ContextCompat.getColor(pathButton.context, R.color.controller_ios_like),
            PorterDuff.Mode.MULTIPLY
        )

        heatmapButton.background.setColorFilter(
            ContextCompat.getColor(pathButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )

        bothButton.background.setColorFilter(
            ContextCompat.getColor(pathButton.context, R.color.button_default),
            PorterDuff.Mode.MULTIPLY
        )
    }
}
