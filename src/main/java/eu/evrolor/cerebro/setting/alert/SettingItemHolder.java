/*
 * Holds one ZoneEnhanceState in the public field item, set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.ZoneEnhanceState;

public class SettingItemHolder {
    public ZoneEnhanceState item;

    public SettingItemHolder(ZoneEnhanceState switchstate4) {
        item = switchstate4;
    }
}
