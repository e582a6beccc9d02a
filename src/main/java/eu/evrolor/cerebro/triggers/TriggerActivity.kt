/*
 * Base activity that gathers triggers into one TriggerGroup in onCreate and, on each resume, fires
 * every trigger that the group reports as available. It also registers a ConnectivityReceiver for
 * connectivity changes while the activity is resumed, registering it in onResume and removing it
 * in onPause.
 */
package eu.evrolor.cerebro.triggers

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.aws.RelayClient
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.alert.ConnectivityReceiver
import eu.evrolor.cerebro.alert.trigger.TriggerGroup
import eu.evrolor.cerebro.alert.trigger.TriggerSource
import eu.evrolor.cerebro.install.cloudlink.CloudLinkStepProvider
import eu.evrolor.cerebro.install.relay.RelayInstallStepProvider
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider
import eu.evrolor.cerebro.privacy.PrivacyPolicyPreferences
import eu.evrolor.cerebro.privacy.PrivacyPolicyPrompt

/**
 * Activity which holds the triggers used in different activities
 */
abstract class TriggerActivity : AppCompatActivity() {

    private val connectivityReceiver = ConnectivityReceiver()

    private lateinit var resumeTriggers: TriggerSource//TODO: kill when gdpr screen active?

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)

        //TODO: add cyclic trigger

        val lp = SharedPreferencesProvider(this)
        val gdprPrefs = PrivacyPolicyPreferences(this, lp)

        // The available() lists of the config, cloud link and relay providers are read once here
        // and spread in, so they stay fixed for this activity instance; PrivacyPolicyPrompt and
        // FirmwareUpdateTrigger are added directly.
        val triggerGroup2 = TriggerGroup(
                PrivacyPolicyPrompt(gdprPrefs, this),//TODO modal?
                *TriggerGroup(ConfigFetchTrigger()).available().toTypedArray(),
                *CloudLinkStepProvider(this,
                        SharedPreferencesProvider(this),
                        CameraStore.getInstance()).available().toTypedArray(),
                *RelayInstallStepProvider(RelayClient(this),
                        CameraStore.getInstance()).available().toTypedArray(),
                *ActivityTriggerProvider(this).get(),
                FirmwareUpdateTrigger(this))
        resumeTriggers = triggerGroup2 //call from child, e.g. with fab - dispose o_destroy
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registration in onResume, since unregistering a receiver that is not
        // registered throws.
        this.unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        this.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))//clean up on destroy?

        // resumeTriggers is set in onCreate, which runs before the first onResume.
        val triggers = resumeTriggers.available()
        for(trigger in triggers){
            trigger.fire()
        }
    }

}
