package eu.evrolor.cerebro.setting.alert;

import org.json.JSONObject;

public class JsonHolder2  {

  public JSONObject json;

  public JsonHolder2(JSONObject _json) {
    json = _json;
  }
}
