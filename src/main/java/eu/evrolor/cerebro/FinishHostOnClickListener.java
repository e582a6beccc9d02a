/*
 * Finishes the activity held by the given CloudDriveCallback when a dialog button is pressed; it
 * behaves the same as ExitOnClickListener.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class FinishHostOnClickListener implements DialogInterface.OnClickListener {
     final CloudDriveCallback host;

     FinishHostOnClickListener(CloudDriveCallback host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          host.activity.finish();
     }
}
