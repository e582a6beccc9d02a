/*
 * Holds one SettingActivity.ResultCode, not an activity, in a public mutable field set by the
 * constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityHolder {

  public SettingActivity.ResultCode settingActivity;

  public SettingActivityHolder(SettingActivity.ResultCode settingActivity) {
    this.settingActivity = settingActivity;
  }
}
