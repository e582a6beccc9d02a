/*
 * Intercepts the Back key on a progress dialog owned by a ProgressDialogRunnable and, instead of
 * letting it close, shows a confirmation on the runnable's fragment. The confirmation's Yes and
 * Cancel buttons go to VoiceGreetingStopClickListener and DismissStopListener. The fragment's
 * stopCheckShowing flag is shared with those listeners and StopDismissListener, so no second
 * confirmation opens while the flag is set.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evrolor.icam.uiwidget.Dialogs.ConfirmDialogBuilder;

import eu.evrolor.cerebro.R;

class BackKeyListener implements DialogInterface.OnKeyListener {
  final ProgressDialogRunnable runnable;

  BackKeyListener(ProgressDialogRunnable uploadStatusTimerTask) {
    this.runnable = uploadStatusTimerTask;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && !runnable.frag.stopCheckShowing) {
      runnable.frag.stopCheckShowing = true;
      runnable.frag.dialogBuilder = new ConfirmDialogBuilder(runnable.frag.context);
      runnable.frag.dialogBuilder.setTitle(null);
      runnable.frag.dialogBuilder.setMessage(R.string.upload_stop_check);
      runnable.frag.dialogBuilder.setPositiveButton(android.R.string.yes, new VoiceGreetingStopClickListener(this));
      runnable.frag.dialogBuilder.setNegativeButton(android.R.string.cancel, new DismissStopListener(this));
      runnable.frag.stopCheckDialog = runnable.frag.dialogBuilder.show();
      // Returning true consumes the key, so Back does not cancel the progress dialog itself; with
      // the flag already set, false lets the dialog handle the key as usual.
      return true;
    }
    return false;
  }
}
