/*
 * Builds a RelayInstallStepProvider on each click and fires every trigger it reports as available.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import app.aws.RelayClient
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.install.relay.RelayInstallStepProvider

class AvailableItemsListener(private val activity: CommandPlaygroundActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new provider and RelayClient are made per click, so no state carries over between
        // clicks.
        val provider = RelayInstallStepProvider(RelayClient(activity), CameraStore.getInstance())
        for(trigger in provider.available()) { trigger.fire() }
    }
}
