/*
 * Wraps a single SettingActivity.ResultCode in a public, mutable field that is set through the
 * constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityResultBox {
    public SettingActivity.ResultCode value;

    public ActivityResultBox(SettingActivity.ResultCode value)
    {
        this.value = value;
    }
}
