/*
 * Wraps one SettingActivity.ResultCode in a public, mutable field set by its constructor.
 */
package eu.evrolor.cerebro.setting.about;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingSectionHolder {
    public SettingActivity.ResultCode section;

    public SettingSectionHolder(SettingActivity.ResultCode aboutToggle) {
        this.section = aboutToggle;
    }
}
