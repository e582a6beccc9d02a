/*
 * Dialog button handler that gives up on login and opens the main menu.
 */
package eu.evrolor.cerebro.push.trial

import android.content.DialogInterface

class SkipLoginListener(private val activity: LoginForTrialActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        activity.openMainMenu()
    }
}
