/*
 * Handles the positive button of the note dialog by posting FlagEvent(true) through the
 * main-thread provider, the same event the switch posts when no confirmation is needed.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

class RtspNoteConfirmListener implements DialogInterface.OnClickListener {
  final RtspSwitchCheckedListener parent;

  RtspNoteConfirmListener(RtspSwitchCheckedListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainThreadProvider.getInstance().post(new FlagEvent(true));
  }
}
