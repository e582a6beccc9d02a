/*
 * Turns a compound button's checked state into an IntruderAlarmState and posts it in a
 * SensorAlertUpdateEvent through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.speech

import android.widget.CompoundButton
import eu.evrolor.cerebro.setting.CaptureType
import eu.evrolor.cerebro.setting.AudioSensorState
import eu.evrolor.cerebro.setting.QualityLevel
import eu.evrolor.cerebro.setting.FrontPirState
import eu.evrolor.cerebro.setting.BackPirState
import eu.evrolor.cerebro.setting.IntruderAlarmState
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent
import app.mainthread.MainThreadProvider

/**
 * As an object it keeps no state, so the single instance can be shared by any number of buttons.
 */
internal object OnOffChangeListener: CompoundButton.OnCheckedChangeListener  {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val toggleChange = if (checked) {
            IntruderAlarmState.ON
        } else {
            IntruderAlarmState.OFF
        }
        // Only the toggled state is sent; all other settings stay unknown
        MainThreadProvider.getInstance().post(SensorAlertUpdateEvent(FrontPirState.UNKNOWN, BackPirState.UNKNOWN, AudioSensorState.UNKNOWN, QualityLevel.UNKNOWN, toggleChange, CaptureType.UNKNOWN))
    }
}
