/*
 * Finishes MainActivity, reached through MainPermissionCallback, when pressed; that callback uses
 * it for the permission dialog's No button.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
     final MainPermissionCallback host;

     FinishOnClickListener(MainPermissionCallback host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          host.activity.finish();
     }
}
