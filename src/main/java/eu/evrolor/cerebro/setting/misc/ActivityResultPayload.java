/*
 * Carries a SettingActivity.ResultCode; MiscFrag subscribes to this type as its reply after a
 * media server change.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultPayload {
    public SettingActivity.ResultCode value;

    public ActivityResultPayload(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
