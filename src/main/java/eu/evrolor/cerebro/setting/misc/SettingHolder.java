/*
 * Holds one SensitivityLevel in a public mutable field assigned by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SensitivityLevel;

public class SettingHolder {
    public SensitivityLevel value;

    public SettingHolder(SensitivityLevel value)
    {
        this.value = value;
    }
}
