/*
 * Records one SettingActivity.ResultCode in a public mutable field that is filled in by the only
 * constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultRecord {
    public SettingActivity.ResultCode value;

    public ActivityResultRecord(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
