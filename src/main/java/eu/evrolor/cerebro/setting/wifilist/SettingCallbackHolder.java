/*
 * Mutable holder that exposes one SettingActivity.ResultCode through a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.wifilist;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingCallbackHolder {
  public SettingActivity.ResultCode callback;
  public SettingCallbackHolder(SettingActivity.ResultCode c) {
    callback = c;
  }
}
