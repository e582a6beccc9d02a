/*
 * Shows the download state with the value 5 as the first timed step of the simulated upgrade.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.helper.progress.DualProgressDialog
import eu.evrolor.cerebro.upgrade.status.DownloadProgressState

class UpgradeProgress5Runnable(private val listener:UpgradeTestListener, private val dialog:DualProgressDialog) : Runnable {
    override fun run() {
        dialog.show(DownloadProgressState(listener.activity, 5))
    }
}
