/*
 * Hides the login activity's loading dialog when run on the UI thread.
 */
package eu.evrolor.cerebro.push.trial

internal class HideLoadingRunnable(val callback: LoginSettingCallback) : Runnable {

    override fun run() {
        callback.activity.loadingDialog.hide()
    }
}
