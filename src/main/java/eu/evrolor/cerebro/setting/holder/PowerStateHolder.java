/*
 * Carries one PowerState value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.holder;

import eu.evrolor.cerebro.setting.PowerState;

public class PowerStateHolder {

  public PowerState powerState;

  public PowerStateHolder(PowerState setting) {
    this.powerState = setting;
  }
}
