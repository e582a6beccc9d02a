/*
 * Screen opened from the trial login notification; it decides whether the camera's account still
 * needs a Gmail login. onCreate reads the device id, shows a loading dialog and asks
 * CameraSettingClient for the camera settings. LoginSettingListener then calls startGmailLogin or
 * openMainMenu. The login result returns to onActivityResult, where a failure offers retry or skip
 * through a dialog.
 */
package eu.evrolor.cerebro.push.trial

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.icam.util.NetworkUtils
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.install.DriveLoginActivity
import eu.evrolor.cerebro.setting.CameraSettingClient

class LoginForTrialActivity : AppCompatActivity() {

    private lateinit var amid: String
    /**
     * Created in onCreate only after the id and network checks pass; the show and hide runnables
     * reach it through LoginSettingCallback.
     */
    internal lateinit var loadingDialog: ProgressDialog
    private lateinit var settingCommand: CameraSettingClient

    internal fun openMainMenu() {
        startActivity(Intent(this, MainMenuActivity::class.java))
        // finish removes this screen, so Back does not return to it.
        finish()
    }

    internal fun startGmailLogin() {
        // The result is delivered to onActivityResult under REQUEST_LOGIN.
        startActivityForResult(DriveLoginActivity.createIntent(this, amid), REQUEST_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                openMainMenu()
            } else {
                // The dialog cannot be cancelled, so the user must pick retry, which relaunches
                // login, or skip, which opens the main menu.
                AlertDialog.Builder(this)
                        .setMessage(R.string.trial_notificaiton_login_gmail_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.common_ok, RetryLoginListener(this))
                        .setNegativeButton(R.string.common_skip, SkipLoginListener(this))
                        .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent

        amid = intent.getStringExtra(KEY_AMID) ?: ""
        // Without a device id or a network the settings query is not attempted, and the user goes
        // straight to the main menu.
        if (amid.isEmpty() || !NetworkUtils.isNetworkAvailable(this)) {
            openMainMenu()
            return
        }

        // show loading dialog
        loadingDialog = ProgressDialog(this)
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setMessage(getString(R.string.common_loading))
        loadingDialog.show()

        settingCommand = CameraSettingClient(this, amid)
        // The idle listener toggles the dialog as the client starts and finishes; the settings
        // listener decides the next screen.
        settingCommand.setIdleListener(LoginSettingCallback(this))
        settingCommand.dispatchCommand(LoginSettingListener(this))
        // Both listeners are registered before refresh starts the query.
        settingCommand.refresh()
    }

    private companion object {

        /**
         * Must match the extra name under which TrialLoginContent stores the device id.
         */
        private const val KEY_AMID = "KEY_AMID"

        private const val REQUEST_LOGIN = 1297
    }

}
