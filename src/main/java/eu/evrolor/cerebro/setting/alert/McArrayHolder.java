package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PowerState2;

import org.json.JSONArray;

public class McArrayHolder {

  public PowerState2 config;

  public JSONArray array;

  public McArrayHolder(PowerState2 config, JSONArray array) {
    this.config = config;
    this.array = array;
  }
}
