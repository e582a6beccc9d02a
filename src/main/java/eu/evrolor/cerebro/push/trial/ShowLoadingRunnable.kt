/*
 * Shows the login activity's loading dialog again when run on the UI thread.
 */
package eu.evrolor.cerebro.push.trial

internal class ShowLoadingRunnable(val callback: LoginSettingCallback) : Runnable {

    override fun run() {
        callback.activity.loadingDialog.show()
    }
}
