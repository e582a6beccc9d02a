/*
 * Deferred call that sends the local setup request for the stored device key through the fragment.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

class SetupLaunchRunnable implements Runnable {
   final QrCodeFragment owner;
   final String deviceKey;

   SetupLaunchRunnable(QrCodeFragment qrCodeFragment, String key) {
      owner = qrCodeFragment;
      deviceKey = key;
   }

   @Override
   public void run() {
      owner.sendSetup(this.deviceKey);
   }
}
