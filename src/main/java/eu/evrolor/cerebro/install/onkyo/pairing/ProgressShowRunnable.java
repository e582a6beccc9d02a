/*
 * Shows the fragment's progress dialog with the given string resource. The dialog is created on
 * first use and reused afterwards with only its message replaced.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import android.app.ProgressDialog;

class ProgressShowRunnable implements Runnable {
   final QrCodeFragment owner;
   final int messageResId;

   ProgressShowRunnable(QrCodeFragment qrCodeFragment, int i) {
      owner = qrCodeFragment;
      messageResId = i;
   }

   @Override
   public void run() {
      if(owner.progressDialog == null) {
         // The dialog is created indeterminate and not cancelable, with an empty title.
         owner.progressDialog = ProgressDialog.show(owner.activity, "", owner.getResources().getString(messageResId), true, false);
      } else {
         owner.progressDialog.setMessage(owner.getResources().getString(messageResId));
         owner.progressDialog.show();
      }

   }
}
