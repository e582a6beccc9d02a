/*
 * Turns a tap on the low, medium or max sensitivity radio button into a QualityLevel. It then
 * posts a SensorAlertUpdateEvent on the main-thread bus that carries only that level and has every
 * other field UNKNOWN.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.RadioButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;

class SensitivityClickListener implements View.OnClickListener {
    final SensorAlertFrag frag;

    /**
     * Kept across clicks and UNKNOWN at first; an unrecognised button id leaves the last chosen
     * level in place, so that level is posted again.
     */
    QualityLevel selectedLevel;

    SensitivityClickListener(SensorAlertFrag frag) {
        this.frag = frag;
        this.selectedLevel = QualityLevel.UNKNOWN;
    }

    @Override
    public void onClick(View v) {
        RadioButton b = (RadioButton) v;
        switch (b.getId()) {
            case R.id.button_low:
                selectedLevel = QualityLevel.LOW;
                break;
            case R.id.button_medium:
                selectedLevel = QualityLevel.MEDIUM;
                break;
            case R.id.button_max:
                selectedLevel = QualityLevel.MAX;
                break;
            default:
                break;
        }

        // The other sensor listeners here post this same event type with a different single slot
        // filled; for example, the audio toggle fills the third slot.
        MainThreadProvider
                .getInstance()
                .post(
                new SensorAlertUpdateEvent(
                        FrontPirState.UNKNOWN,
                        BackPirState.UNKNOWN,
                        AudioSensorState.UNKNOWN,
                        selectedLevel,
                        IntruderAlarmState.UNKNOWN,
                        CaptureType.UNKNOWN));
    }
}
