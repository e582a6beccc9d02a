package eu.evrolor.cerebro.setting.speech

import android.widget.CompoundButton
import eu.evrolor.cerebro.setting.CaptureType
import eu.evrolor.cerebro.setting.PowerState3
import eu.evrolor.cerebro.setting.QualityLevel
import eu.evrolor.cerebro.setting.SwitchState5
import eu.evrolor.cerebro.setting.ToggleState6
import eu.evrolor.cerebro.setting.ToggleState8
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent
import app.mainthread.MainThreadProvider

internal object OnOffChangeListener: CompoundButton.OnCheckedChangeListener  {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val toggleChange = if (checked) {
            ToggleState8.ON
        } else {
            ToggleState8.OFF
        }
        // Only the toggled state is sent; all other settings stay unknown
        MainThreadProvider.getInstance().post(SensorAlertUpdateEvent(SwitchState5.UNKNOWN, ToggleState6.UNKNOWN, PowerState3.UNKNOWN, QualityLevel.UNKNOWN, toggleChange, CaptureType.UNKNOWN))
    }
}
