/*
 * Mutable holder for a count and a JSON array, both public and set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import org.json.JSONArray;

public class IntArrayHolder {

  public int count;

  public JSONArray array;

  public IntArrayHolder(int count, JSONArray array) {
    this.count = count;
    this.array = array;
  }
}
