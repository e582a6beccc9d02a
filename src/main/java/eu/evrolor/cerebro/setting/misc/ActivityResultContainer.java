/*
 * Keeps one SettingActivity.ResultCode in a public, non-final field that is set when the object is
 * constructed.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultContainer {
    public SettingActivity.ResultCode value;

    public ActivityResultContainer(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
