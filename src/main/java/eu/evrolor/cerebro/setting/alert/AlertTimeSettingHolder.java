/*
 * Carries one AlertType value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.AlertType;

public class AlertTimeSettingHolder {

  public AlertType setting;

  public AlertTimeSettingHolder(AlertType setting) {
    this.setting = setting;
  }
}
