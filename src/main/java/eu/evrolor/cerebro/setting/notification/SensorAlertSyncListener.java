package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.OnOffMode;
import eu.evrolor.cerebro.setting.SwitchState4;
import eu.evrolor.cerebro.setting.alert.OnOffModeHolder;
import eu.evrolor.cerebro.setting.alert.SettingItemHolder;

class SensorAlertSyncListener  implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertSyncListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OnOffMode vsmd2 = (isChecked) ? OnOffMode.ON
                : OnOffMode.OFF;
        MainThreadProvider.getInstance().post(
                new OnOffModeHolder(vsmd2));
        SwitchState4 vsmd = (isChecked) ? SwitchState4.ON
                : SwitchState4.OFF;
        MainThreadProvider.getInstance().post(
                new SettingItemHolder(vsmd));
    }
}
