/*
 * Holds one SettingActivity.ResultCode in a public mutable field set by the constructor, with the
 * same shape as SettingActivityHolder.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityRef {

  public SettingActivity.ResultCode settingActivity;

  public SettingActivityRef(SettingActivity.ResultCode settingActivity) {
    this.settingActivity = settingActivity;
  }
}
