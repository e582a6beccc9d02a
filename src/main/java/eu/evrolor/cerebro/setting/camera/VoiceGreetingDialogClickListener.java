/*
 * Shows the voice-greeting fragment's alarmDialog when any button of the dialog it listens to is
 * pressed; the button index is ignored.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

final class VoiceGreetingDialogClickListener implements DialogInterface.OnClickListener {
  private final VoiceGreetingFrag target;

  VoiceGreetingDialogClickListener(VoiceGreetingFrag target) {
    this.target = target;
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    target.alarmDialog.show();
  }
}
