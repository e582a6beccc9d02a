/*
 * Mutable pair of a name and a SettingActivity.ResultCode value, both public fields set by the
 * constructor.
 */
package eu.evrolor.cerebro.multilive;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingItem
{
    public String name;
    public SettingActivity.ResultCode setting;

    public SettingItem(String name, SettingActivity.ResultCode setting)
    {
        this.name=name;
        this.setting=setting;
    }


}
