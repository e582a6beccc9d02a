package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingItemHolder2  {

  public SettingActivity.ResultCode item;

  public SettingItemHolder2(SettingActivity.ResultCode _item) {
    item = _item;
  }
}
