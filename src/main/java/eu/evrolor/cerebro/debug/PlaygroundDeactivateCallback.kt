/*
 * Shows a toast with the camera id for each deactivate request sent by DeactivateAllListener.
 */
package eu.evrolor.cerebro.debug

import android.widget.Toast
import app.aws.RelayClient

class PlaygroundDeactivateCallback(private val amid:String, private val owner:DeactivateAllListener) : RelayClient.ResultCallback {
    override fun onResult(code: Int, data: ByteArray?) {
        // One callback exists per id, so every camera gets its own toast.
        Toast.makeText(owner.activity, "Deactivate success: " + amid, Toast.LENGTH_LONG).show()
    }

    override fun onFailure(code: Int) {
        Toast.makeText(owner.activity, "Deactivate failed: " + amid, Toast.LENGTH_LONG).show()
    }
}
