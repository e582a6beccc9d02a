/*
 * Pairs a boolean flag with an int count in public fields.
 */
package eu.evrolor.cerebro.setting.alert;

public class HumanRecognitionRequest {
  public boolean enabled;
  public int count;

  public HumanRecognitionRequest(boolean _enabled, int _count) {
    enabled = _enabled;
    count = _count;
  }
}
