/*
 * Plays a scripted upgrade on one DualProgressDialog, with no device involved.
 */
package eu.evrolor.cerebro.debug

import android.os.Handler
import android.view.View
import eu.evrolor.cerebro.helper.progress.DualProgressDialog
import eu.evrolor.cerebro.upgrade.status.LoadingProgressState

class UpgradeTestListener(val activity:DebugActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dualProgressDialog = DualProgressDialog(activity)
        // Timeline: loading at 0 s, download 5 at 1 s, uploading 15 at 3 s, loading at 6 s, and
        // dismiss at 8 s.
        dualProgressDialog.show(LoadingProgressState(activity))

        // A Handler made with no arguments posts to the calling thread's Looper, so all steps run
        // on the UI thread in delay order.
        Handler().postDelayed(UpgradeProgress5Runnable(this, dualProgressDialog), 1000)
        Handler().postDelayed(UpgradeProgress15Runnable(this, dualProgressDialog), 3000)
        Handler().postDelayed(UpgradeCompleteRunnable(this, dualProgressDialog), 6000)
        Handler().postDelayed(UpgradeFinishRunnable(dualProgressDialog), 8000)
    }

}
