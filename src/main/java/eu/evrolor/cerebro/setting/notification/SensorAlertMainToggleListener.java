/*
 * Main sensor switch. It makes the zone-enhance switch usable or not to match itself, posts a
 * SensorAlertUpdateEvent with only the front PIR state set, then posts an OnOffModeHolder with the
 * matching ON or OFF, both on the main-thread bus.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.OnOffMode;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.OnOffModeHolder;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;

class SensorAlertMainToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertMainToggleListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The zone-enhance switch follows this one only once zoneEnhanceState holds a known value:
        // checking enables it, and unchecking disables it.
        if (frag.zoneEnhanceState != ZoneEnhanceState.UNKNOWN) {
            frag.mSwitchZoneEnhance.setEnabled(isChecked);
        }
        FrontPirState state = (isChecked) ? FrontPirState.ON
                : FrontPirState.OFF;
        MainThreadProvider
                .getInstance()
                .post(
                new SensorAlertUpdateEvent(
                        state,
                        BackPirState.UNKNOWN,
                        AudioSensorState.UNKNOWN,
                        QualityLevel.UNKNOWN,
                        IntruderAlarmState.UNKNOWN,
                        CaptureType.UNKNOWN));
        // A single flip posts two events: the sensor update first and the mode holder second.
        OnOffMode vsmd2 = (isChecked) ? OnOffMode.ON
                : OnOffMode.OFF;
        MainThreadProvider.getInstance().post(
                new OnOffModeHolder(vsmd2));
    }
}
