package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PrivacyModeState;

public class McHolder {

  public PrivacyModeState config;

  public McHolder(PrivacyModeState config) {
    this.config = config;
  }
}
