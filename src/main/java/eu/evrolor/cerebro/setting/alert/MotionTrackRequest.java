/*
 * Carries one RecordState value in a public field, stored as passed.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.RecordState;

public class MotionTrackRequest {

  public RecordState setting;

  public MotionTrackRequest(RecordState setting) {
    this.setting = setting;
  }
}
