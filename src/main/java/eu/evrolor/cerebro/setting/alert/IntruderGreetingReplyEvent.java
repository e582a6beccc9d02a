/*
 * Carries one SettingActivity.ResultCode in a public field, stored as passed without any null
 * check.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class IntruderGreetingReplyEvent  {

  public SettingActivity.ResultCode item;

  public IntruderGreetingReplyEvent(SettingActivity.ResultCode _item) {
    item = _item;
  }
}
