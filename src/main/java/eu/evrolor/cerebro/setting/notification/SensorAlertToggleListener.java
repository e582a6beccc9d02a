package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.PowerState3;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SwitchState5;
import eu.evrolor.cerebro.setting.ToggleState6;
import eu.evrolor.cerebro.setting.ToggleState8;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;

class SensorAlertToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertToggleListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PowerState3 voiceSwitchState = (isChecked) ? PowerState3.ON
                : PowerState3.OFF;
        MainThreadProvider
                .getInstance()
                .post(
                new SensorAlertUpdateEvent(
                        SwitchState5.UNKNOWN,
                        ToggleState6.UNKNOWN,
                        voiceSwitchState,
                        QualityLevel.UNKNOWN,
                        ToggleState8.UNKNOWN,
                        CaptureType.UNKNOWN));
    }
}
