/*
 * Dismisses and clears the fragment's progress dialog so that ProgressShowRunnable builds a new
 * one next time; exceptions are printed and ignored.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

class ProgressDismissRunnable implements Runnable {
   final QrCodeFragment owner;

   ProgressDismissRunnable(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void run() {
      try {
         owner.progressDialog.dismiss();
         owner.progressDialog = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
