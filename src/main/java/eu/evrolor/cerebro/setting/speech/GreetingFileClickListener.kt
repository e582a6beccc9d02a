/*
 * Handles a pick in the greeting file dialog. Index 0 selects the bundled greeting, and any other
 * item becomes a path under /mnt/sdcard. The path is stored in pendingGreetingFilePath and posted
 * as a GreetingFilePathRequest.
 */
package eu.evrolor.cerebro.setting.speech

import android.content.DialogInterface
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.UiHelper
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.setting.alert.GreetingFilePathRequest
import app.mainthread.MainThreadProvider

internal class GreetingFileClickListener(private val fragment: AlarmGreetingFragment,private val items: List<String>): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Logger.buildLogMessage("Choose item: " + items[which])
        if (which == 0) {
            fragment.pendingGreetingFilePath = "/audio/hello.wav"
        } else {
            // Choosing 'more' returns early, without posting or closing the dialog.
            if (items[which] == fragment.getString(R.string.alert_sound_more)) {
                UiHelper.showError(fragment.activity, "Please put alarm audio files in music folder of SD card", false)
                return
            }
            // The item text is appended with no separator, so "/Music/a.wav" becomes
            // "/mnt/sdcard/Music/a.wav". The alarm list, by contrast, uses its items unchanged.
            fragment.pendingGreetingFilePath = "/mnt/sdcard" + items[which]
        }
        MainThreadProvider.getInstance().post(GreetingFilePathRequest(fragment.pendingGreetingFilePath))
        dialog.cancel()
    }
}
