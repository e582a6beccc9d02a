/*
 * Carries one SettingActivity.ResultCode in a public field; the constructor stores it and later
 * writes replace it.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultCarrier {
    public SettingActivity.ResultCode value;

    public ActivityResultCarrier(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
