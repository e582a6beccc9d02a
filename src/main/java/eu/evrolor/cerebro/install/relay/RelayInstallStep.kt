/*
 * Trigger that sends the camera's amid, wrapped in a flagged message, through the relay client. It
 * discards the response.
 */
package eu.evrolor.cerebro.install.relay

import app.aws.RelayClient
import app.cgi.payload.AmidMessageWithFlag
import app.util.provider.amid.AmidProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.alert.trigger.Trigger

class RelayInstallStep(command: RelayClient, icam: CameraStore.CameraSettings) : Trigger {
    private val relayCommand: RelayClient = command
    private val icam: CameraStore.CameraSettings = icam
    override fun available(): Boolean {
        // Always available, so the step fires whenever its source lists it.
        return true
    }

    override fun fire() {
        this.relayCommand.sendRequest(AmidMessageWithFlag(AmidProvider(this.icam.id)), EmptyRelayCallback())
    }
}
