/*
 * Holds a SettingActivity.ResultCode in one public field; the constructor assigns it and nothing
 * guards later changes.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultHandle {
    public SettingActivity.ResultCode value;

    public ActivityResultHandle(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
