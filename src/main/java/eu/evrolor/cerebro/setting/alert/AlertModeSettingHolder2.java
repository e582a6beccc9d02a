package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.RecordState;

public class AlertModeSettingHolder2 {

  public RecordState setting;

  public AlertModeSettingHolder2(RecordState setting) {
    this.setting = setting;
  }
}
