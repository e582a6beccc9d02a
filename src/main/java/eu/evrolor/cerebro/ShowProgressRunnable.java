/*
 * Shows the music player's progress dialog with the given message resource, creating the dialog on
 * first use and reusing it afterwards.
 */
package eu.evrolor.cerebro;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
     final MusicPlayerActivity activity;
     final int messageResId;

     ShowProgressRunnable(MusicPlayerActivity activity, int messageResId) {
          this.activity = activity;
          this.messageResId = messageResId;
     }

     @Override
     public void run() {
          if (activity.progressDialog == null) {
               // A new dialog gets an empty title, an indeterminate spinner and cancelable set to
               // false, so the back key cannot close it.
               activity.progressDialog = ProgressDialog.show(activity.activity, "",
                       activity.getResources().getString(messageResId), true, false);
          } else {
               activity.progressDialog.setMessage(activity.getResources().getString(messageResId));
               activity.progressDialog.show();
          }
     }
}
