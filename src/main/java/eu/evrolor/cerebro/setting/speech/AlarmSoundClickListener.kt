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
            fragment.setPendingAlertFilePath("/audio/alarm.mp3")
        } else if (which == 1 && fragment.isGreetingSupported && !fragment.isIntruderGreetingSet) {
            fragment.setPendingAlertFilePath("/audio/hello.wav")
        } else {
            if (items[which] == fragment.a(R.string.alert_sound_more)) {
                UiHelper.showError(fragment.k(), "Please put alarm audio files in music folder of SD card", false)
                return
            }
            fragment.setPendingAlertFilePath(items[which])
        }
        if(fragment.isIntruderGreetingSet)
            MainThreadProvider.getInstance().post(StringHolder(fragment.getPendingAlertFilePath()))
        else
            MainThreadProvider.getInstance().post(NameHolder(fragment.getPendingAlertFilePath()))
        dialog.cancel()
    }
}
