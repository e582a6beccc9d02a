/*
 * On each click, passes TrialPushHandler a hand-built trial push payload that has step_type 1 and
 * a display name.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.push.trial.TrialPushHandler

internal class NotifyDayClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the first installed id, so with no camera installed, index 0 throws and the click
        // fails.
        TrialPushHandler(activity).handle(mapOf(
                "detect_type" to "18",
                "alert_type" to "2",
                "date" to "1536659156"  /* GMT: Tuesday, 11 September 2018 09:45:56 */,
                "display_name" to "DisplayName",
                "device_id" to CameraStore.getInstance().installedIds[0],
                "step_type" to "1"
        ))
    }
}
