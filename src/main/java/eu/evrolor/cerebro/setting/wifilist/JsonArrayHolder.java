/*
 * Mutable holder that exposes one JSONArray through a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.wifilist;

import org.json.JSONArray;

public class JsonArrayHolder {
  public JSONArray array;
  public JsonArrayHolder(JSONArray a) {
    array = a;
  }
}
