/*
 * Carries one PrivacyModeState in a public field set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.PrivacyModeState;

public class PrivacyModeRequest {

  public PrivacyModeState config;

  public PrivacyModeRequest(PrivacyModeState config) {
    this.config = config;
  }
}
