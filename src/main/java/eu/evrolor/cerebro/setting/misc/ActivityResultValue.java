/*
 * Wraps one SettingActivity.ResultCode value in a public field assigned at construction; there is
 * no other state.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultValue {
    public SettingActivity.ResultCode value;

    public ActivityResultValue(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
