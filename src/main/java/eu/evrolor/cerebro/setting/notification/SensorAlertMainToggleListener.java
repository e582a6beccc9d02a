package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.OnOffMode;
import eu.evrolor.cerebro.setting.PowerState3;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SwitchState4;
import eu.evrolor.cerebro.setting.SwitchState5;
import eu.evrolor.cerebro.setting.ToggleState6;
import eu.evrolor.cerebro.setting.ToggleState8;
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
        if (frag.zoneEnhanceState != SwitchState4.UNKNOWN) {
            frag.mSwitchZoneEnhance.setEnabled(isChecked);
        }
        SwitchState5 state = (isChecked) ? SwitchState5.ON
                : SwitchState5.OFF;
        MainThreadProvider
                .getInstance()
                .post(
                new SensorAlertUpdateEvent(
                        state,
                        ToggleState6.UNKNOWN,
                        PowerState3.UNKNOWN,
                        QualityLevel.UNKNOWN,
                        ToggleState8.UNKNOWN,
                        CaptureType.UNKNOWN));
        OnOffMode vsmd2 = (isChecked) ? OnOffMode.ON
                : OnOffMode.OFF;
        MainThreadProvider.getInstance().post(
                new OnOffModeHolder(vsmd2));
    }
}
