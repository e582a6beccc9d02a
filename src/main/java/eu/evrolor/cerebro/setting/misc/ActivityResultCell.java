/*
 * Stores a single SettingActivity.ResultCode in a public field, which is assigned at construction
 * and reassignable afterwards.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultCell {
    public SettingActivity.ResultCode value;

    public ActivityResultCell(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
