/*
 * Sends a deactivate request for every installed camera id and reports each result with a toast.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import app.aws.RelayClient
import app.cgi.payload.AmidMessage
import com.evrolor.icam.util.CameraStore
import app.util.provider.amid.AmidProvider

class DeactivateAllListener(val activity: CommandPlaygroundActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ids = CameraStore.getInstance().installedIds
        // If no ids are installed, nothing is sent. Each id gets its own RelayClient and its own
        // callback carrying that id.
        for (id in ids) {
            RelayClient(activity).sendRequest(AmidMessage(AmidProvider(id)), PlaygroundDeactivateCallback(id, this))
        }
    }
}
