/*
 * Ignores the button press: onClick is empty, so only the dialog's own default button handling
 * applies.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
     final VideoFilterClickListener host;

     NoopDialogClickListener(VideoFilterClickListener host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
     }
}
