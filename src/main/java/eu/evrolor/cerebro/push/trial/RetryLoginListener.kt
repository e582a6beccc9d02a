/*
 * Dialog button handler that starts the Gmail login again when pressed.
 */
package eu.evrolor.cerebro.push.trial

import android.content.DialogInterface

class RetryLoginListener(private val activity: LoginForTrialActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        activity.startGmailLogin()
    }
}
