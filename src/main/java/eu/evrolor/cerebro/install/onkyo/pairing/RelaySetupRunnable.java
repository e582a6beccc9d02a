/*
 * Sends the relay setup request with the fragment's token, SSID and time zone, answered through
 * its RelayListener, only while pairing is unfinished and the fragment is resumed.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

class RelaySetupRunnable implements Runnable {
   final QrCodeFragment owner;

   RelaySetupRunnable(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void run() {
      if(!owner.finished && owner.isResumed()) {
         owner.relayClient.setupDevice(owner.randToken, owner.ssid, owner.zoneOffsetMinutes, owner.zoneId, owner.relayListener);
      }

   }
}
