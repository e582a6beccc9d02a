/*
 * Handles Cancel on the stop confirmation raised by BackKeyListener by clearing the fragment's
 * stopCheckShowing flag, so a later Back press can show the confirmation again.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class DismissStopListener implements DialogInterface.OnClickListener {
  final BackKeyListener keyListener;

  DismissStopListener(BackKeyListener backKeyListener) {
    this.keyListener = backKeyListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    keyListener.runnable.frag.stopCheckShowing = false;
  }
}
