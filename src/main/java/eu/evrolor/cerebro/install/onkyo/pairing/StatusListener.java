/*
 * Forwards only the connection state of a device search result to a StatusRunnable on the
 * activity's UI thread; the error text and JSON are not used.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import org.json.JSONObject;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

class StatusListener implements DeviceSearcher.ResultCallback {
   final QrCodeFragment owner;

   StatusListener(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void onResult(ConnectionState status, String error, JSONObject retJson) {
      owner.activity.runOnUiThread(new StatusRunnable(this, status));
   }
}
