/*
 * Wraps a SettingActivity.ResultCode in one public mutable field whose value is passed to the
 * constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultWrapper {
    public SettingActivity.ResultCode value;

    public ActivityResultWrapper(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
