package eu.evrolor.cerebro.triggers

import c.d.b.e.a_2
import eu.evrolor.cerebro.alert.trigger.Trigger

class ConfigFetchTrigger : Trigger {

    override fun fire() {
        val config = a_2.c()
        config.b().a(ConfigFetchListener<Void>(config))
    }

    override fun available(): Boolean {
        return true//TODO: Twice a day limit?
    }

}
