/*
 * Holds one SettingActivity.ResultCode in a public field that the constructor sets and callers may
 * reassign.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultBinder {
    public SettingActivity.ResultCode value;

    public ActivityResultBinder(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
