/*
 * Forwards the audio sensor switch: each change posts a SensorAlertUpdateEvent whose third slot is
 * AudioSensorState ON or OFF and whose other five slots are UNKNOWN.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;

class SensorAlertToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertToggleListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AudioSensorState voiceSwitchState = (isChecked) ? AudioSensorState.ON
                : AudioSensorState.OFF;
        // The arguments run front PIR, back PIR, audio, quality, intruder alarm, capture type, as
        // in every SensorAlertUpdateEvent built in this package; the audio state sits third.
        MainThreadProvider
                .getInstance()
                .post(
                new SensorAlertUpdateEvent(
                        FrontPirState.UNKNOWN,
                        BackPirState.UNKNOWN,
                        voiceSwitchState,
                        QualityLevel.UNKNOWN,
                        IntruderAlarmState.UNKNOWN,
                        CaptureType.UNKNOWN));
    }
}
