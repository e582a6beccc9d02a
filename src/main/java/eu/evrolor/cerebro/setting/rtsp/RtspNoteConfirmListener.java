package eu.evrolor.cerebro.setting.rtsp;

import android.content.DialogInterface;

class RtspNoteConfirmListener implements DialogInterface.OnClickListener {
  final RtspSwitchCheckedListener parent;

  RtspNoteConfirmListener(RtspSwitchCheckedListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    e.a.a.c_2.a().a(new FlagEvent(true));
  }
}
