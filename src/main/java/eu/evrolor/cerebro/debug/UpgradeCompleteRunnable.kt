/*
 * Puts the test dialog back into its loading state, as the step after the uploading stage.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.helper.progress.DualProgressDialog
import eu.evrolor.cerebro.upgrade.status.LoadingProgressState

class UpgradeCompleteRunnable(private val listener:UpgradeTestListener, private val dialog:DualProgressDialog) : Runnable {
    override fun run() {
        dialog.show(LoadingProgressState(listener.activity))
    }
}
