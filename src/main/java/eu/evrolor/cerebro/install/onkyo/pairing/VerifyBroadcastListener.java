/*
 * Replaces the fragment's device map with the latest search result. It then asks the fragment to
 * connect to a matching device, unless pairing finished or the fragment is not resumed.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import app.aws.DeviceSearcher;

class VerifyBroadcastListener implements DeviceSearcher.DevicesCallback {
   final QrCodeFragment owner;

   VerifyBroadcastListener(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void onDevicesFound(LinkedHashMap<String, JSONObject> devices) {
      // Clearing before putAll drops devices missing from this search but keeps the same map
      // instance the fragment holds.
      owner.devices.clear();
      owner.devices.putAll(devices);
      if(!owner.finished && owner.isResumed()) {
         owner.connectMatchingDevice();
      } else {
         Logger.logWarn("verifyBroadcastMsg() Device is already installed success.");
      }

   }
}
