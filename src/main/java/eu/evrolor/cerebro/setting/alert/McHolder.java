package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PowerState2;

public class McHolder {

  public PowerState2 config;

  public McHolder(PowerState2 config) {
    this.config = config;
  }
}
