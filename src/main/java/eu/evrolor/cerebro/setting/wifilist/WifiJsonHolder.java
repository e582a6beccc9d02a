/*
 * Mutable holder that exposes one JSONArray through a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.wifilist;

import org.json.JSONArray;

public class WifiJsonHolder {
  public JSONArray array;
  public WifiJsonHolder(JSONArray a) {
    array = a;
  }
}
