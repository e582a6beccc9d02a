/*
 * Handles a pick in the alarm sound dialog. It maps the chosen index to a file path, stores it in
 * pendingAlertFilePath and posts it through MainThreadProvider, wrapped in StringHolder when an
 * intruder greeting is set and in NameHolder otherwise.
 */
package eu.evrolor.cerebro.setting.speech

import android.content.DialogInterface
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.UiHelper
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.setting.alert.NameHolder
import eu.evrolor.cerebro.setting.alert.StringHolder
import app.mainthread.MainThreadProvider

internal class AlarmSoundClickListener(private val fragment: AlarmGreetingFragment,private val items: List<String>): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Logger.buildLogMessage("Choose item: " + items[which])
        if (which == 0) {
            fragment.pendingAlertFilePath = "/audio/alarm.mp3"
        } else if (which == 1 && fragment.greetingSupported && !fragment.intruderGreetingSet) {
            fragment.pendingAlertFilePath = "/audio/hello.wav"
        } else {
            // Picking the 'more' entry shows an error and returns before posting or cancelling.
            // The dialog stays open and the pending path keeps its earlier value.
            if (items[which] == fragment.getString(R.string.alert_sound_more)) {
                UiHelper.showError(fragment.activity, "Please put alarm audio files in music folder of SD card", false)
                return
            }
            fragment.pendingAlertFilePath = items[which]
        }
        if(fragment.intruderGreetingSet)
            MainThreadProvider.getInstance().post(StringHolder(fragment.pendingAlertFilePath))
        else
            MainThreadProvider.getInstance().post(NameHolder(fragment.pendingAlertFilePath))
        dialog.cancel()
    }
}
