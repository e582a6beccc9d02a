/*
 * Returns an edited Wi-Fi entry to the caller. The click packs the list position, SSID and
 * password from WifiEditActivity into an Intent, sets it as the RESULT_OK result and finishes the
 * activity.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveWifiListener implements View.OnClickListener {
  final WifiEditActivity editActivity;

  SaveWifiListener(WifiEditActivity activity) {
    this.editActivity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent();
    i.putExtra("pos", editActivity.position);
    i.putExtra("wifi_ssid", editActivity.ssidInput.getText().toString());
    i.putExtra("wifi_pw", editActivity.passwordInput.getText().toString());
    // The result has to be set before finish so that it is delivered with the close.
    editActivity.activity.setResult(Activity.RESULT_OK, i);
    editActivity.activity.finish();
  }
}
