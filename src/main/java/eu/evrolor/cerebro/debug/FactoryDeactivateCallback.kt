/*
 * Shows a toast with the camera id when a factory deactivate request succeeds or fails.
 */
package eu.evrolor.cerebro.debug

import android.widget.Toast
import app.aws.RelayClient

class FactoryDeactivateCallback(private val amid:String, private val owner:DeactivateClickListener) : RelayClient.ResultCallback {
    override fun onResult(code: Int, data: ByteArray?) {
        // The toast uses the owner listener's activity as its context.
        Toast.makeText(owner.activity, String(Character.toChars(0x1F607)) + " Deactivate success: " + amid, Toast.LENGTH_LONG).show()
    }

    override fun onFailure(code: Int) {
        Toast.makeText(owner.activity, String(Character.toChars(0x1F912)) + " Deactivate failed: " + amid, Toast.LENGTH_LONG).show()
    }
}
