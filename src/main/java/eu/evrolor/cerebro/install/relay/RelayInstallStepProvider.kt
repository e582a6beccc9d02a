/*
 * Builds one RelayInstallStep per installed camera, all sharing a single relay client. With no
 * installed cameras it returns an empty list.
 */
package eu.evrolor.cerebro.install.relay

import app.aws.RelayClient
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.alert.trigger.Trigger
import eu.evrolor.cerebro.alert.trigger.TriggerSource

class RelayInstallStepProvider(relayCommand: RelayClient, camManager: CameraStore) :
    TriggerSource {
    private val relayCommand: RelayClient = relayCommand
    private val camManager: CameraStore = camManager
    override fun available(): List<Trigger> {
        val triggers = ArrayList<Trigger>()
        val installedIds = camManager.installedIds
        // The id list is read once, then each camera's settings are fetched by id.
        for (installedId in installedIds) {
            triggers.add(RelayInstallStep(this.relayCommand, camManager.getCamera(installedId)))
        }
        return triggers
    }
}
