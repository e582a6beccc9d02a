/*
 * Pairs a PrivacyModeState with a JSON array, both in public mutable fields set by the
 * constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PrivacyModeState;

import org.json.JSONArray;

public class PrivacyModeSettingReply {

  public PrivacyModeState config;

  public JSONArray array;

  public PrivacyModeSettingReply(PrivacyModeState config, JSONArray array) {
    this.config = config;
    this.array = array;
  }
}
