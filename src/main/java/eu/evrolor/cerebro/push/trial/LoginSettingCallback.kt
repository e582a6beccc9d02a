/*
 * Relays the settings client's start and finish events to the loading dialog. It posts them
 * through runOnUiThread because Android dialogs are handled on the UI thread.
 */
package eu.evrolor.cerebro.push.trial

import eu.evrolor.cerebro.setting.CameraSettingClient

class LoginSettingCallback(val activity: LoginForTrialActivity) : CameraSettingClient.IdleListener() {

    override fun onFinished() {
        activity.runOnUiThread(HideLoadingRunnable(this))
    }

    override fun onStarted() {
        activity.runOnUiThread(ShowLoadingRunnable(this))
    }
}
