/*
 * Closes the dual progress dialog at the end of the simulated upgrade.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.helper.progress.DualProgressDialog

class UpgradeFinishRunnable(private val dialog:DualProgressDialog) : Runnable {
    override fun run() {
        // This is the last of the delayed steps, posted at 8000 ms.
        dialog.dismiss()
    }
}
