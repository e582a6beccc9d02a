/*
 * Handles the negative button of the note dialog by asking the fragment to refresh its views; no
 * FlagEvent is posted.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.content.DialogInterface;

class RtspNoteCancelListener implements DialogInterface.OnClickListener {
  final RtspSwitchCheckedListener parent;

  RtspNoteCancelListener(RtspSwitchCheckedListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.parent.fragment.updateViews();
  }
}
