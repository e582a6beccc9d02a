/*
 * Finishes MainActivity, reached through MainPermissionCallback, when the permission dialog is
 * cancelled instead of answered with a button.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
     final MainPermissionCallback host;

     FinishOnCancelListener(MainPermissionCallback host) {
          this.host = host;
     }

     @Override
     public void onCancel(DialogInterface dialog) {
          host.activity.finish();
     }
}
