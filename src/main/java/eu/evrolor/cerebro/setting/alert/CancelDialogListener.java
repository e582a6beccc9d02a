/*
 * Handles cancellation of a dialog by reaching the activity through a ShowProgressRunnable. It
 * hides the progress display, shows the cancel message, sets result code 2 and finishes the
 * activity.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class CancelDialogListener implements DialogInterface.OnCancelListener {

  final ShowProgressRunnable holder;

  CancelDialogListener(ShowProgressRunnable holder) {
    this.holder = holder;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    holder.activity.dismissProgress();
    UiHelper.showMessageRes(holder.activity.activity, R.string.common_cancel);
    // The result is set before finish() so that it is in place when the activity closes.
    holder.activity.setResult(2);
    holder.activity.finish();
  }

}
