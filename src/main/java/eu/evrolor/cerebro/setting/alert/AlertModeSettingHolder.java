/*
 * Carries one RecordState value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.RecordState;

public class AlertModeSettingHolder {

  public RecordState setting;

  public AlertModeSettingHolder(RecordState setting) {
    this.setting = setting;
  }
}
