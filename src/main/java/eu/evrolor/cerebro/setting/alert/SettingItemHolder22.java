package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingItemHolder22  {

  public SettingActivity.ResultCode item;

  public SettingItemHolder22(SettingActivity.ResultCode _item) {
    item = _item;
  }
}
