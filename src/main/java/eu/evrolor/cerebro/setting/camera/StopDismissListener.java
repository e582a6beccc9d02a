/*
 * When a ProgressDialogRunnable's progress dialog is dismissed, closes any stop confirmation
 * opened by BackKeyListener and clears the fragment's stopCheckDialog and stopCheckShowing, so a
 * later Back press starts fresh.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class StopDismissListener implements DialogInterface.OnDismissListener {
  final ProgressDialogRunnable runnable;

  StopDismissListener(ProgressDialogRunnable uploadStatusTimerTask) {
    this.runnable = uploadStatusTimerTask;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // stopCheckDialog is only touched while the flag says a confirmation is showing.
    if (runnable.frag.stopCheckShowing) {
      runnable.frag.stopCheckDialog.dismiss();
      runnable.frag.stopCheckDialog = null;
      runnable.frag.stopCheckShowing = false;
    }
  }
}
