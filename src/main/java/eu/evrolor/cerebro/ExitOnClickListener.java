/*
 * Finishes the cloud activity held by the given CloudDriveCallback when its dialog button is
 * pressed, whatever button index is reported.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
     final CloudDriveCallback host;

     ExitOnClickListener(CloudDriveCallback host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          host.activity.finish();
     }
}
