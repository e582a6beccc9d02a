/*
 * Decides the next step from the camera settings. A query error, or a missing or empty email,
 * sends the user to Gmail login.
 */
package eu.evrolor.cerebro.push.trial

import eu.evrolor.cerebro.setting.CameraSettingClient
import eu.evrolor.cerebro.setting.RecordMode

class LoginSettingListener(val activity: LoginForTrialActivity) : CameraSettingClient.SettingListener() {

    override fun onError(code: Int) {
        activity.startGmailLogin()
    }

    /**
     * Only email is used; any non-empty value opens the main menu, and the other settings are
     * ignored.
     */
    override fun onSettingsReceived(recordMode: RecordMode?, qrSeed: String?, pinCode: String?, email: String?, serviceType: String?) {
        if (email == null || email.length == 0) {
            activity.startGmailLogin()
        } else {
            activity.openMainMenu()
        }
    }
}
