/*
 * Refers to one SettingActivity.ResultCode through a public field that the constructor sets and
 * callers can overwrite.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultRef {
    public SettingActivity.ResultCode value;

    public ActivityResultRef(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
