/*
 * Carries one SettingActivity.ResultCode, held in the public field settingActivityRef, which the
 * constructor sets.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityRefHolder {
    public SettingActivity.ResultCode settingActivityRef;

    public SettingActivityRefHolder(SettingActivity.ResultCode resultCode) {
        settingActivityRef = resultCode;
    }
}
