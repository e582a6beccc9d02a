/*
 * Sets the activity's storageReady flag from the chosen option, true only for index 1; the two
 * cloud list listeners read this flag to choose filteredVideos over videos. The list is refreshed
 * only in folder mode 2, and the dialog is then cancelled.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class ViewModeDialogClickListener implements DialogInterface.OnClickListener {
     final VideoFilterClickListener host;

     ViewModeDialogClickListener(VideoFilterClickListener host) {
          this.host = host;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          host.activity.storageReady = (which == 1);
          if (host.activity.mode == 2)
               host.activity.adapter.notifyDataSetChanged();
          dialog.cancel();
     }
}
