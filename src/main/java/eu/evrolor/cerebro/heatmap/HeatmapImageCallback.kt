/*
 * Picasso callback for heatmap image loads that does nothing on success. On failure it shows a
 * blocking error dialog whose OK button finishes the activity through FinishOnClickListener.
 */
package eu.evrolor.cerebro.heatmap

import com.evrolor.icam.uiwidget.Dialogs
import com.squareup.picasso.Callback

import eu.evrolor.cerebro.R

class HeatmapImageCallback(activity: HeatmapActivity) : Callback {
    val activity: HeatmapActivity = activity
    override fun onSuccess() {

    }

    override fun onError(e: java.lang.Exception?) {
        // No dialog is built once the activity is destroyed, because there is no window left to
        // show it in.
        if (this.activity.isDestroyed) {
            return
        }

        val dialogBuilder = Dialogs.ConfirmDialogBuilder(this.activity)
        dialogBuilder.setTitle(R.string.common_error)
        dialogBuilder.setMessage(R.string.heatmap_image_is_not_available)

        // Non-cancelable, so OK, which closes the screen, is the only way out.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.common_ok, FinishOnClickListener(this))
        dialogBuilder.show()
    }
}
