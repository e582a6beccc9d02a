/*
 * Carries one JSONObject in a public field, stored as it was passed.
 */
package eu.evrolor.cerebro.setting.alert;

import org.json.JSONObject;

public class FaceNameTableEvent  {

  public JSONObject json;

  public FaceNameTableEvent(JSONObject _json) {
    json = _json;
  }
}
