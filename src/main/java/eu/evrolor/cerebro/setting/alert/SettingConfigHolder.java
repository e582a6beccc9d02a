/*
 * Holds one LevelType in the public field config.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.LevelType;

public class SettingConfigHolder {
    public LevelType config;

    public SettingConfigHolder(LevelType l) {
        config = l;
    }
}
