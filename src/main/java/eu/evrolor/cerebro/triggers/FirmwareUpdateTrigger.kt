/*
 * Trigger that enqueues CheckFwJobService with an empty Intent, available only when more than 30
 * minutes have passed since the stored LATEST_CHECK_TIME.
 */
package eu.evrolor.cerebro.triggers

import eu.evrolor.cerebro.alert.trigger.Trigger
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider
import android.content.Intent
import eu.evrolor.cerebro.upgrade.CheckFwJobService

class FirmwareUpdateTrigger(private val activity: TriggerActivity) : Trigger {
    override fun fire() {
        CheckFwJobService.enqueue(activity, Intent())
    }

    override fun available(): Boolean {
        val prefs = SharedPreferencesProvider(activity).get()
        // A missing stamp reads as 0, which makes the trigger available; a check 20 minutes ago is
        // under the threshold, so it is not.
        val lastCheck = prefs.getLong("LATEST_CHECK_TIME", 0)
        val threshold = 30 * 60_000L //30 min
        return (System.currentTimeMillis() - lastCheck) > threshold
    }
}
