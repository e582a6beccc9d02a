/*
 * Carries one SettingActivity.ResultCode in a public field named item.
 */
package eu.evrolor.cerebro.setting.holder;

import eu.evrolor.cerebro.setting.SettingActivity;

public class ActivityItemHolder {

  public SettingActivity.ResultCode item;

  public ActivityItemHolder(SettingActivity.ResultCode setting) {
    this.item = setting;
  }
}
