/*
 * Trigger that starts a Firebase Remote Config fetch and leaves activation to ConfigFetchListener;
 * available() always returns true.
 */
package eu.evrolor.cerebro.triggers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.evrolor.cerebro.alert.trigger.Trigger

class ConfigFetchTrigger : Trigger {

    override fun fire() {
        val config = FirebaseRemoteConfig.getInstance()
        config.fetch().addOnCompleteListener(ConfigFetchListener<Void>(config))
    }

    override fun available(): Boolean {
        return true//TODO: Twice a day limit?
    }

}
