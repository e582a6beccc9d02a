/*
 * Closes the edit screen without setting a result by finishing the activity that WifiEditActivity
 * holds.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.view.View;

class CancelEditListener implements View.OnClickListener {
  final WifiEditActivity editActivity;

  CancelEditListener(WifiEditActivity activity) {
    this.editActivity = activity;
  }

  @Override
  public void onClick(View v) {
    editActivity.activity.finish();
  }
}
