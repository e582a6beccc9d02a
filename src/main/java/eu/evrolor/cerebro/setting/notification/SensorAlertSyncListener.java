/*
 * One switch drives two settings at once: each change posts an OnOffModeHolder and then a
 * SettingItemHolder, both ON when checked and OFF when not.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.OnOffMode;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;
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
        // Uses the same holder type as the zone-enhance mode listener, so this flip sets that
        // state too, in step with the on/off mode.
        ZoneEnhanceState vsmd = (isChecked) ? ZoneEnhanceState.ON
                : ZoneEnhanceState.OFF;
        MainThreadProvider.getInstance().post(
                new SettingItemHolder(vsmd));
    }
}
