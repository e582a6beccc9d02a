package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.SwitchState4;
import eu.evrolor.cerebro.setting.alert.SettingItemHolder;

class SensorAlertModeListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertModeListener(final SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchState4 vsmd = (isChecked) ? SwitchState4.ON
                : SwitchState4.OFF;
        MainThreadProvider.getInstance().post(
                new SettingItemHolder(vsmd));
    }
}
