/*
 * Supplies an activity's extra triggers; get() always returns an empty array, so it adds none.
 */
package eu.evrolor.cerebro.triggers

import android.app.Activity
import app.util.provider.LongProvider
import eu.evrolor.cerebro.alert.trigger.Trigger

class ActivityTriggerProvider(private val activity: Activity) : LongProvider<Array<Trigger>> {
    override fun get(): Array<Trigger> {
        return arrayOf()
    }
}
