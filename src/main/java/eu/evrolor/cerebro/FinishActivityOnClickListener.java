/*
 * Finishes the cloud activity when its dialog button is pressed, whatever button index is
 * reported.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
     final CloudActivity activity;

     FinishActivityOnClickListener(CloudActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          activity.finish();
     }
}
