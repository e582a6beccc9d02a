/*
 * Carries one SwitchMode value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.holder;

import eu.evrolor.cerebro.setting.SwitchMode;

public class SwitchModeHolder {

  public SwitchMode switchMode;

  public SwitchModeHolder(SwitchMode setting) {
    this.switchMode = setting;
  }
}
