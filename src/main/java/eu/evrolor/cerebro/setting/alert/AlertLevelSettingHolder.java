/*
 * Carries one CompletionState value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CompletionState;

public class AlertLevelSettingHolder {

  public CompletionState setting;

  public AlertLevelSettingHolder(CompletionState setting) {
    this.setting = setting;
  }
}
