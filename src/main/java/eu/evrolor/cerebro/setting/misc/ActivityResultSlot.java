/*
 * Holds a single SettingActivity.ResultCode in one public field, which is set by the constructor
 * and stays writable.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultSlot {
    public SettingActivity.ResultCode value;

    public ActivityResultSlot(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
