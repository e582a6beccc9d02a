/*
 * Carries one SettingActivity.ResultCode in a public field, stored as passed without checks.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class MotionTrackReplyEvent  {

  public SettingActivity.ResultCode item;

  public MotionTrackReplyEvent(SettingActivity.ResultCode _item) {
    item = _item;
  }
}
