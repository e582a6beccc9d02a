/*
 * Logs the device search countdown as minutes and seconds, e.g. 75 remaining seconds become 1 and
 * 15, printed as 1:15; nothing is stored.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import com.evrolor.icam.util.Logger;
import app.aws.DeviceSearcher;

class RemainingTimeListener implements DeviceSearcher.CountdownListener {
   final QrCodeFragment owner;

   RemainingTimeListener(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void onCountdown(int remSec) {
      int minutes = remSec / 60;
      int seconds = remSec % 60;
      Object[] args = new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)};
      Logger.logDebug("Remaining time: " + String.format("%d:%02d", args));
   }
}
