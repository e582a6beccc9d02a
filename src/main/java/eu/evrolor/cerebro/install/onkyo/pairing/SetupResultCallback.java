/*
 * Handles an HTTP reply for one device. Any success status marks pairing finished and starts
 * polling the stored camera without reading the body. A failure asks the fragment to retry with
 * action 2, which RelayActionRunnable maps to time sync.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import com.evrolor.icam.util.CameraStore;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class SetupResultCallback extends TextHttpResponseHandler {
   final QrCodeFragment owner;
   final String deviceKey;

   SetupResultCallback(QrCodeFragment qrCodeFragment, String key) {
      owner = qrCodeFragment;
      deviceKey = key;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      throwable.printStackTrace();
      owner.retryConnection(2, deviceKey);
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      owner.finished = true;
      owner.scheduleDeviceCheck(CameraStore.getInstance().getCamera(owner.deviceSkypeId));
   }
}
