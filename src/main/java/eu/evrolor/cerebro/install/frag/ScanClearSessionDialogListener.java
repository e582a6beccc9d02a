/*
 * Dialog button handler that logs the request and then asks ScanIcamhdBottomDescFrag to schedule
 * its delayed action.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;
import android.util.Log;

class ScanClearSessionDialogListener implements DialogInterface.OnClickListener {
  final ScanIcamhdBottomDescFrag fragment;

  ScanClearSessionDialogListener(ScanIcamhdBottomDescFrag fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Log.i(ScanIcamhdBottomDescFrag.getLogTag(), "Clear all session before cover install");
    this.fragment.scheduleDelayedAction();
  }
}
