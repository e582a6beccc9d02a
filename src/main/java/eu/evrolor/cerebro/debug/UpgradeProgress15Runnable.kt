/*
 * Shows the uploading state with the value 15 as one timed step of the simulated upgrade.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.helper.progress.DualProgressDialog
import eu.evrolor.cerebro.upgrade.status.UploadingProgressState

class UpgradeProgress15Runnable(private val listener:UpgradeTestListener, private val dialog:DualProgressDialog) : Runnable {
    override fun run() {
        dialog.show(UploadingProgressState(listener.activity, 15))
    }
}
