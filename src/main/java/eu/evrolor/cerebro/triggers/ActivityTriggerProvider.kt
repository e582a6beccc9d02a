package eu.evrolor.cerebro.triggers

import android.app.Activity
import c.g.b.a_2
import eu.evrolor.cerebro.alert.trigger.Trigger

class ActivityTriggerProvider(private val activity: Activity) : a_2<Array<Trigger>> {
    override fun a(): Array<Trigger> {
        return arrayOf()
    }
}
