/*
 * Carries one SettingActivity.ResultCode, held in the public field settingActivityRef, which the
 * constructor sets.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityHolder {
    public SettingActivity.ResultCode settingActivityRef;

    public SettingActivityHolder(SettingActivity.ResultCode resultCode) {
        settingActivityRef = resultCode;
    }
}
