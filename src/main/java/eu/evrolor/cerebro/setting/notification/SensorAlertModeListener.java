/*
 * Puts the zone-enhance switch onto the bus: each check change posts a SettingItemHolder carrying
 * ZoneEnhanceState ON or OFF through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.alert.SettingItemHolder;

class SensorAlertModeListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertModeListener(final SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only ON or OFF come from this switch, never UNKNOWN.
        ZoneEnhanceState vsmd = (isChecked) ? ZoneEnhanceState.ON
                : ZoneEnhanceState.OFF;
        MainThreadProvider.getInstance().post(
                new SettingItemHolder(vsmd));
    }
}
