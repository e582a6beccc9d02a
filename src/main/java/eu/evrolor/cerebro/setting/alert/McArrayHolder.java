package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PrivacyModeState;

import org.json.JSONArray;

public class McArrayHolder {

  public PrivacyModeState config;

  public JSONArray array;

  public McArrayHolder(PrivacyModeState config, JSONArray array) {
    this.config = config;
    this.array = array;
  }
}
